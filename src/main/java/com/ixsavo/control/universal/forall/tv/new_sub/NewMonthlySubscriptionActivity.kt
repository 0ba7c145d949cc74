package com.ixsavo.control.universal.forall.tv.new_sub

import com.ixsavo.control.universal.forall.tv.NewPremuimScreenActivity

/** The monthly premium screen under the name the older screens open it by ("isfrom" extras included). */
class NewMonthlySubscriptionActivity : NewPremuimScreenActivity()
