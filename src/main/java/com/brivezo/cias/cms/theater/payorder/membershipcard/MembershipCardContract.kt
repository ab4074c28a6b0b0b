package com.brivezo.cias.cms.theater.payorder.membershipcard

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse

/**
 * 绑定影院会员卡上下文协议
 */
interface MembershipCardContract {

  /**
   * 绑定会员卡的View
   */
  interface View : BaseLoadingView {

    /**
     * 绑定或修改影院会员卡失败
     */
    fun showBindMembershipCardFailure(error: String)

    /**
     * 绑定或修改影院会员卡成功
     */
    fun showBindMembershipCardSuccess()

    /**
     * 添加、获取会员卡信息成功
     *
     */
    fun showMembershipCard(membershipCardDetail: List<CardDetailResponse>?)
  }

  /**
   * 绑定会员卡的presenter
   */
  interface Presenter {

    /**
     * 绑定影院会员卡
     *
     * @param cardNo       卡号
     * @param cardPassword 密码
     */
    fun bindMembershipCard(cardNo: String, cardPassword: String)

    /**
     * 加载影院身份会员
     */
    fun checkMembershipCard()
  }
}
