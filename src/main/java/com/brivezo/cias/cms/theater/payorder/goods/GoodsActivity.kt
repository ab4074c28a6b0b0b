/*
 * Lets the user pick goods for an order, starting from any earlier selection passed in the intent.
 * Dagger supplies a presenter bound to the cinema and to this screen. Registering that presenter
 * as a lifecycle observer starts the stock request. The results come back through showGoodsStock
 * into the adapter. When the user goes back, the adapter's selection is returned as the activity
 * result.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseFullScreenActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.goods.Goods
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.ToastUtil

import kotlinx.android.synthetic.main.activity_order_goods.*

import javax.inject.Inject

class GoodsActivity : BaseFullScreenActivity(), GoodsContract.View {
    @Inject
    lateinit var goodsPresenter: GoodsPresenter
    private lateinit var goodsAdapter: GoodsRVAdapter
    private lateinit var cinema: Cinema
    private var goodsGroups: List<GoodsGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_goods)
        intent?.let {
            // cinema must be set here because the module built below reads it, and the presenter
            // later uses it for the request.
            cinema = it.getParcelableExtra("extra_cinema")
            // This may stay null, in which case the adapter starts with nothing selected.
            goodsGroups = it.getParcelableArrayListExtra("extra_goods_list")
        }
        // Injection must finish before goodsPresenter is registered below; the module binds this
        // activity as the view.
        DaggerGoodsComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .goodsModule(GoodsModule(cinema, this))
                .build()
                .inject(this)
        val layoutManager = LinearLayoutManager(application)
        rv_goods.layoutManager = layoutManager
        val divider = DividerItemDecoration(application, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.shape_divider_line))
        rv_goods.addItemDecoration(divider)
        goodsAdapter = GoodsRVAdapter()
        // Re-keys the earlier selection by goods id so the adapter can match it against the stock
        // list.
        goodsGroups?.let {
            goodsAdapter.setSelectedGoods(groupByGoodsId(it))
        }
        rv_goods.adapter = goodsAdapter
        iv_back.setOnClickListener {
            this.onBackPressed()
        }
        text_action_title.text = "请选择卖品"
        // Registering the presenter triggers its ON_CREATE handler, which starts loading stock. It
        // comes after the adapter is set because the results are written into goodsAdapter.
        lifecycle.addObserver(goodsPresenter)
    }

    /**
     * Keeps input order; on a duplicate id the later group replaces the value but keeps the first
     * slot, e.g. [A1, B, A2] gives {A: A2, B: B}.
     */
    private fun groupByGoodsId(groupList: List<GoodsGroup>): LinkedHashMap<String, GoodsGroup> {
        val groupMap = LinkedHashMap<String, GoodsGroup>()
        groupList.forEach {
            groupMap[it.goods.id] = it
        }
        return groupMap
    }

    /**
     * Returns the groups in map insertion order, as an ArrayList so they can go into a parcelable
     * list extra.
     */
    private fun toGroupList(goods: LinkedHashMap<String, GoodsGroup>): ArrayList<GoodsGroup> {
        val list: ArrayList<GoodsGroup> = ArrayList()
        goods.values.forEach {
            list.add(it)
        }
        return list
    }

    /**
     * The result code is RESULT_OK in both branches. The goods extra is attached only when the
     * adapter returns a non-null map. The result is set before super.onBackPressed, which finishes
     * the activity and delivers it.
     */
    override fun onBackPressed() {
        val map = goodsAdapter.getSelectedGoods()
        val intent = Intent()
        map?.let {
            intent.putParcelableArrayListExtra("extra_goods", toGroupList(it))
            setResult(Activity.RESULT_OK, intent)
        } ?: run {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * Null and empty lists both show the empty layout, yet the list, even null, is still handed to
     * the adapter.
     */
    override fun showGoodsStock(goodsList: List<Goods>?) {

        if (goodsList == null || goodsList.isEmpty()) {
            lay_empty_list.visibility = View.VISIBLE
        } else {
            lay_empty_list.visibility = View.GONE
        }
        goodsAdapter.setGoodsList(goodsList)
    }

    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    /**
     * Closes the loading dialog opened by showLoadingView before showing the message as a short
     * toast.
     */
    override fun showLoadingError(code: Int, error: String?) {
        hideLoadingView()
        ToastUtil.showShort(application, error)
    }
}
