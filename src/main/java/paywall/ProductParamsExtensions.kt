package paywall

import app.paywall.event.ProductParams
import com.example.app.ads.helper.purchase.product.ProductInfo

/** The event parameters of this product. */
fun ProductInfo.product(): ProductParams = ProductParams.from(this)
