package app.paywall.event

/** What happened on a paywall, with the screen ([source]) it happened on; [name] is the event's name. */
sealed class PaywallEvent(val name: String) {
    object FourPlanScreenOpen : PaywallEvent("FOUR_PLAN_SCREEN_OPEN")
    object FourPlanScreenClose : PaywallEvent("FOUR_PLAN_SCREEN_CLOSE")
    object SinglePlanScreenOpen : PaywallEvent("SINGLE_PLAN_SCREEN_OPEN")
    object SinglePlanScreenClose : PaywallEvent("SINGLE_PLAN_SCREEN_CLOSE")

    /** A plan was selected. */
    sealed class PlanSelect(name: String, val source: String) : PaywallEvent(name)
    class LifetimePlanSelect(source: String) : PlanSelect("LIFETIME_PLAN_SELECT", source)
    class YearlyPlanSelect(source: String) : PlanSelect("YEARLY_PLAN_SELECT", source)
    class MonthlyPlanSelect(source: String) : PlanSelect("MONTHLY_PLAN_SELECT", source)
    class WeeklyPlanSelect(source: String) : PlanSelect("WEEKLY_PLAN_SELECT", source)
    class SixMonthPlanSelect(source: String) : PlanSelect("SIX_MONTH_PLAN_SELECT", source)
    class ThreeMonthPlanSelect(source: String) : PlanSelect("THREE_MONTH_PLAN_SELECT", source)

    /** A plan was bought, with the product's [params]. */
    sealed class PlanPurchase(name: String, val params: ProductParams, val source: String) : PaywallEvent(name)
    class LifetimePurchase(params: ProductParams, source: String) : PlanPurchase("LIFETIME_PURCHASE", params, source)
    class LifetimeFreeTrialPurchase(params: ProductParams, source: String) :
        PlanPurchase("LIFETIME_FREE_TRIAL_PURCHASE", params, source)
    class YearlySubscribe(params: ProductParams, source: String) : PlanPurchase("YEARLY_SUBSCRIBE", params, source)
    class YearlyFreeTrialSubscribe(params: ProductParams, source: String) :
        PlanPurchase("YEARLY_FREE_TRIAL_SUBSCRIBE", params, source)
    class MonthlySubscribe(params: ProductParams, source: String) : PlanPurchase("MONTHLY_SUBSCRIBE", params, source)
    class MonthlyFreeTrialSubscribe(params: ProductParams, source: String) :
        PlanPurchase("MONTHLY_FREE_TRIAL_SUBSCRIBE", params, source)
    class WeeklySubscribe(params: ProductParams, source: String) : PlanPurchase("WEEKLY_SUBSCRIBE", params, source)
    class WeeklyFreeTrialSubscribe(params: ProductParams, source: String) :
        PlanPurchase("WEEKLY_FREE_TRIAL_SUBSCRIBE", params, source)
    class SixMonthSubscribe(params: ProductParams, source: String) : PlanPurchase("SIX_MONTH_SUBSCRIBE", params, source)
    class SixMonthFreeTrialSubscribe(params: ProductParams, source: String) :
        PlanPurchase("SIX_MONTH_FREE_TRIAL_SUBSCRIBE", params, source)
    class ThreeMonthSubscribe(params: ProductParams, source: String) : PlanPurchase("THREE_MONTH_SUBSCRIBE", params, source)
    class ThreeMonthFreeTrialSubscribe(params: ProductParams, source: String) :
        PlanPurchase("THREE_MONTH_FREE_TRIAL_SUBSCRIBE", params, source)

    override fun toString(): String = when (this) {
        is PlanSelect -> "$name($source)"
        is PlanPurchase -> "$name($source, $params)"
        else -> name
    }
}
