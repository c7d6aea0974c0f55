package app.pay

/**
 * What a purchase is for: the buying customer and the product's price. [skuId] is the product
 * bought; PaymentService.purchase sets it, so the listener that verifies the purchase knows it.
 */
class RechargeRequest(val customerId: String, price: Float) {
    val price: Double = price.toDouble()
    var skuId: String = ""
}
