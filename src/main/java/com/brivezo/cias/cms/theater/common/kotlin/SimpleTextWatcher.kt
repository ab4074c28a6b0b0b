/*
 * Gives every TextWatcher callback an empty default, so an implementer, even an anonymous object,
 * overrides only the callback it needs.
 */
package com.brivezo.cias.cms.theater.common.kotlin

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher: TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
