package com.norsalix.art.activity

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.MerchandiseRegistry
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The coupon store of the event tab's floating coupon button: packs of card event coupons, each
 * bought through Play Billing (the base class's purchase flow), which here never reaches a store.
 */
class BuyCouponActivity : BasePurchaseActivity() {

    override fun getResultListener(): ResultListener? = null

    override fun getSourceTag(): String? = "event"

    override fun getScreenName(): String = "BuyCoupon"

    override fun setupObservers() {
        setContentView(R.layout.activity_buy_coupon)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            logCancelClick()
            finish()
        }
        for ((id, sku) in PACKS) {
            val pack = findViewById<ConstraintLayout>(id)
            (pack.getChildAt(0) as TextView).text = getString(R.string.buy_coupon_pack, MerchandiseRegistry.find(sku)!!.count)
            bindPurchaseButton(pack, sku, "inapp", null)
        }
    }

    override fun openNextScreen(i: Int) {
        // Bought coupons are counted by the billing code; this store has no follow-up screen.
    }

    companion object {
        private val PACKS = listOf(
            R.id.cl_coupons_3 to "2.99_3cardevents",
            R.id.cl_coupons_10 to "5.99_10cardevents",
            R.id.cl_coupons_50 to "9.99_50cardevents"
        )
    }
}
