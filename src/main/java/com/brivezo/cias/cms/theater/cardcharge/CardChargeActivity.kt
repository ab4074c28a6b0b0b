/*
 * Shows the user's member cards in a swiping gallery and lets them pick a recharge package for the
 * card in view. It then asks the presenter to create a recharge order. The presenter's
 * loadCardListByStoreValue feeds showCardList, which picks the starting card (the "extra_card_no"
 * intent extra if it matches, else the first card) and requests that card's packages. Each later
 * swipe, through onPageSelected, requests packages again. showCardChargePackageList rebuilds the
 * grid of package tiles, and packageClickListener keeps exactly one tile selected along with its
 * price texts. goPay sends the current card and the selected package to the presenter, and
 * confirmSuccess opens the cashier with the returned order code.
 */
package com.brivezo.cias.cms.theater.cardcharge

import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.CardRechargePackage
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.brivezo.cias.cms.theater.common.widget.CycleGalleryViewPager
import com.brivezo.cias.cms.theater.common.widget.circleindicator.CircleIndicator
import com.brivezo.cias.core.utils.ViewHelper

import javax.inject.Inject

/**
 * 影院卡充值
 */
class CardChargeActivity : BaseSwipeBackActivity(), ViewPager.OnPageChangeListener, CardChargeContract.View {

    companion object {
        private val TAG = "CardChargeActivity"
    }

    private var cardAdapter: CardVPAdapter? = null
    private var currentPosition: Int = 0
    /**
     * The package tile currently marked selected. It is compared by identity, so a tile left over
     * from an earlier grid never matches a newly built one.
     */
    private var selectedView: View? = null
    private var selectedPackage: CardRechargePackage? = null
    private var cardNo: String? = null

    /**
     * Clicking the tile that is already selected does nothing. Otherwise the old tile is cleared
     * and the clicked tile's package becomes selectedPackage. Both price labels are then
     * rewritten; for example, rechargeMoney "100" and saleMoney "90" show "-￥10.00" as the offer
     * and "￥90" as the real cost.
     */
    private val packageClickListener = View.OnClickListener { v: View ->

        if (v === selectedView) {
            // 相同的view不用管
        } else {
            // 更新之前选中的
            if (selectedView != null) {
                selectedView!!.isSelected = false
            }

            // createPackageView always stores the CardRechargePackage in the tile's tag before
            // attaching this listener, so this cast holds for tiles built there.
            selectedPackage = v.tag as CardRechargePackage
            selectedView = v
            selectedView!!.isSelected = true
            findViewById<AppCompatTextView>(R.id.tv_offers).text = String.format("-￥%.2f", (selectedPackage!!.rechargeMoney.toFloat() - selectedPackage!!.saleMoney.toFloat()))
            findViewById<AppCompatTextView>(R.id.tv_real_coast).text = "￥" + selectedPackage!!.saleMoney
        }
    }
    /**
     * Filled in initInjection. It must be set before initViews, because initViews calls the
     * presenter straight away.
     */
    @Inject lateinit var mPresenter: CardChargePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_charge)

        ButterKnife.bind(this)

        // Injection comes first so that mPresenter exists when initViews starts loading the card
        // list.
        this.initInjection()
        this.initViews()
    }


    private fun initInjection() {
        DaggerCardChargeComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .cardChargeModule(CardChargeModule(this))
                .build().inject(this)

        // Without the extra, cardNo stays null and showCardList starts on the first card.
        if (intent != null && intent.hasExtra("extra_card_no")) {
            cardNo = intent.getStringExtra("extra_card_no")
        }
    }

    private fun initViews() {
        // window.statusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21, so older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTransparentStatusBar()
        }

        // Creating the adapter here keeps cardAdapter non-null for onPageSelected and goPay before
        // any card list arrives. showCardList replaces it.
        cardAdapter = CardVPAdapter()

        findViewById<CycleGalleryViewPager>(R.id.vp_card).addOnPageChangeListener(this)
        findViewById<CycleGalleryViewPager>(R.id.vp_card).setNarrowFactor(0.9f)

        mPresenter.loadCardListByStoreValue()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun setTransparentStatusBar() {
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The content is laid out under the status bar, which is then painted with the app colour
        // instead of the translucent overlay.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.app_status_bar_color, null)
    }

    override fun showCardList(memberCards: List<MemberCard>) {
        // On an empty list only the empty layout is shown; the gallery, the package grid and the
        // selection are left as they were.
        if (CollectionUtil.isEmpty(memberCards)) {
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.GONE

            cardAdapter = CardVPAdapter()

            cardAdapter!!.setCardList(memberCards)
            findViewById<CycleGalleryViewPager>(R.id.vp_card).adapter = cardAdapter

            // The starting page is derived as follows: for cards [A, B, C] and cardNo "B" it is 1.
            // An unknown cardNo gives -1, which falls back to 0.
            var index = 0
            if (!TextUtils.isEmpty(cardNo)) {
                index = findCardIndex(memberCards, cardNo!!)
                if (index == -1) {
                    index = 0
                }
            }

            findViewById<CycleGalleryViewPager>(R.id.vp_card).currentItem = index
            findViewById<CircleIndicator>(R.id.circle_indicator).setCycleGalleryViewPager(findViewById<CycleGalleryViewPager>(R.id.vp_card))
            // currentPosition is set here directly, since goPay and the request below read it
            // rather than the pager.
            currentPosition = index
            findViewById<CycleGalleryViewPager>(R.id.vp_card).requestLayout()

            // Only the starting card's packages are requested here; cards reached later by swiping
            // are requested in onPageSelected.
            val cardOrder = cardAdapter!!.getCard(currentPosition)
            if (cardOrder != null) {
                mPresenter.loadPackageList(cardOrder.cardNo, cardOrder.cinemaId.toString());
            }
        }
    }

    private fun findCardIndex(cardList: List<MemberCard>, cardNo: String): Int {
        // Returns the first matching card on duplicates, and -1 when none matches.
        return cardList.indexOfFirst { it.cardNo == cardNo }
    }

    override fun showCardChargePackageList(cardRechargePackageList: List<CardRechargePackage>) {
        val size = CollectionUtil.size(cardRechargePackageList)

        if (size > 0) {
            // The first package is preset as selected so that createPackageView auto-clicks the
            // tile with its id while building the grid.
            selectedPackage = cardRechargePackageList[0]

            // The previous card's tiles are removed, so the grid only ever shows the packages of
            // the card in view.
            findViewById<GridLayout>(R.id.gv_package).removeAllViews()

            for (i in 0..size - 1) {
                findViewById<GridLayout>(R.id.gv_package).addView(createPackageView(cardRechargePackageList[i]))
            }
            findViewById<GridLayout>(R.id.gv_package).visibility = View.VISIBLE
        } else {
            findViewById<GridLayout>(R.id.gv_package).visibility = View.GONE
            // With no packages, goPay cannot place an order, because it requires selectedPackage.
            selectedPackage = null
        }
    }

    override fun confirmSuccess(orderCode: String) {
        ActivityRouter.gotoCashier(this@CardChargeActivity, orderCode)
    }

    override fun confirmFailure(status: Int, error: String) {
    }

    override fun showLoadingView() {
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    /**
     * 展示通用错误信息
     */
    override fun showLoadingError(code: Int, error: String) {
        ToastUtil.showShort(this, error)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Each swipe replaces the package grid by fetching packages for the card now shown.
        currentPosition = position

        val cardOrder = cardAdapter!!.getCard(currentPosition)
        if (cardOrder != null) {
            mPresenter.loadPackageList(cardOrder.cardNo, cardOrder.cinemaId.toString());
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun createPackageView(crp: CardRechargePackage): View {
        // Tiles are inflated against the grid for its layout parameters but not attached;
        // showCardChargePackageList adds them.
        val view = LayoutInflater.from(this).inflate(R.layout.item_crad_recharge_package, findViewById<GridLayout>(R.id.gv_package), false)
        val view1 = view.findViewById<AppCompatTextView>(R.id.tv_card_recharge_money)
        view1.text = crp.rechargeMoney + "元"

        // Four tiles fit per row. The 40dp is the four tiles' 5dp left and right margins. For
        // example, on a 1080px screen where dp2px triples, (1080 - 108 - 120) / 4 = 213px per
        // tile.
        val layoutParams = LinearLayout.LayoutParams(
                (ViewHelper.getScreenWidthPx() - ViewHelper.dp2px(36)
                        - ViewHelper.dp2px(40)).toInt() / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = ViewHelper.dp2px(5).toInt()
        layoutParams.rightMargin = ViewHelper.dp2px(5).toInt()
        layoutParams.topMargin = ViewHelper.dp2px(5).toInt()
        layoutParams.bottomMargin = ViewHelper.dp2px(5).toInt()

        view.setLayoutParams(layoutParams)

        view.tag = crp// tag存放对象
        view.setOnClickListener(packageClickListener)

        // 决断是否选中
        if (selectedView !== view) {
            if (selectedPackage != null) {
                if (selectedPackage!!.id == crp.id) {
                    packageClickListener.onClick(view)
                }
            }
        }

        return view
    }

    @OnClick(R.id.btn_confirm_pay)
    fun goPay() {
        // The order uses the card at currentPosition and the selected package. If either is
        // missing, the button does nothing.
        val card = cardAdapter!!.getCard(currentPosition)
        if (card != null && selectedPackage != null) {
            mPresenter.addRechargeOrder(card.cardNo, card.cinemaId.toString(),selectedPackage!!.id.toString())
        }
    }

    @OnClick(R.id.btn_back)
    fun clickBack() {
        this.onBackPressed()
    }

    override fun showLogin() {
        ActivityRouter.gotoLogin(this)
    }
}
