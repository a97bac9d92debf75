package com.ralvanix.network.util

/** 支付成功事件（EventBus）：PayActivity 发出，MainFragment 刷新会员信息 */
class PaymentSuccessEvent
