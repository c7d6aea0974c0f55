/*
 * Converts Products to and from a JSON object with the keys first_pay and list, in the same way as
 * the product-entry adapter. fromJson clears one mask bit for each key it reads, then picks either
 * the plain constructor or a cached reflective call to the defaults-aware one. Unknown keys are
 * skipped.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Products>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_pay", "list")

  private val productAdapter: JsonAdapter<Product?> = moshi.adapter(Product::class.java,
      emptySet(), "firstProduct")

  private val listOfProductAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "normalProducts")

  @Volatile
  private var constructorRef: Constructor<Products>? = null

  override fun fromJson(reader: JsonReader): Products {
    var firstProduct: Product? = null
    var normalProducts: List<Product>? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike list, a JSON null is accepted here because the property is nullable, so an
          // explicit null and a missing key both end as null.
          firstProduct = productAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A null list is rejected, and the error names both the property normalProducts and the
          // JSON key list.
          normalProducts = listOfProductAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("normalProducts", "list", reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -4 means bits 0 and 1 are both cleared. If only list was present, mask0 is -3, so
    // bit 0 stays set and the constructor gives firstProduct its null default.
    if (mask0 == -4) {
      // All properties were present, call the constructor directly
      return Products(
          firstProduct = firstProduct,
          normalProducts = normalProducts as List<Product>
      )
    } else {
      // Use the synthetic constructor so missing properties take their defaults
      val localConstructor: Constructor<Products> = this.constructorRef
          ?: Products::class.java.getDeclaredConstructor(Product::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          firstProduct,
          normalProducts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Products?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, and first_pay is written even when firstProduct is null.
    writer.beginObject()
    writer.name("first_pay")
    productAdapter.toJson(writer, value_.firstProduct)
    writer.name("list")
    listOfProductAdapter.toJson(writer, value_.normalProducts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Products)"
}
