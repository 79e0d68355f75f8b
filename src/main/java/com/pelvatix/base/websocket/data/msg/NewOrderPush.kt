/*
 * Carries the data of a new-order message (status strings, two print texts, optional separate
 * print records and a nested order detail with its food lines and payments) and makes every level
 * Parcelable so it can travel through a Parcel. Each class writes its fields one by one in
 * writeToParcel, and a secondary Parcel constructor reads them back in exactly the same sequence,
 * because a Parcel stores raw values without names. The outer class writes OrderDetail as a nested
 * Parcelable, and OrderDetail writes its Food and Pay lists element by element. Each companion
 * CREATOR is what the framework calls to rebuild an object from a Parcel.
 */
package com.pelvatix.base.websocket.data.msg

import android.os.Parcel
import android.os.Parcelable

/**
 * Only orderKey is required; every other property defaults to null, so a partly filled message can
 * still be built. Status values here are strings, while OrderDetail holds orderStatus, payStatus
 * and orderTransformStatus as Int, so the two levels cannot be compared without conversion.
 */
data class NewOrderPush(
    val orderKey: String,//单据key
    val orderSubType: String? = null,
    val channelKey: String? = null,//渠道
    val printContent58: String? = null,//58mm
    val orderStatus: String? = null,//订单的状态
    val orderTransformStatus: String? = null,//转化状态
    val orderDetail: OrderDetail? = null,
    val printContent80: String? = null,//80mm
    val payStatus: String? = null,//支付状态
    val separatePrints: List<PrintRecord>? = null //拆单打印
) : Parcelable {

    /**
     * Amounts and times are kept as String and copied through unchanged. Int fields default to 0,
     * so after a round trip an absent value cannot be told apart from an explicit 0.
     */
    data class OrderDetail(
        val acceptTime: String? = null,//接单时间
        val cancelOrderCause: String? = null,//退单原因
        val cancelOrderTime: String? = null,//退单时间
        val channelKey: String? = null,
        val channelName: String? = null,
        val checkEndTime: String? = null,//对账结束时间
        val checkPWDTime: String? = null,//校验密码时间
        val checkStartTime: String? = null,//对账开始时间
        val createTime: String? = null,//创建时间
        val deliverSource: Int = 0,
        val deliverStatus: Int = 0,
        val discountAmount: String? = null,//优惠金额
        val discountRange: Int = 0,
        val discountRate: String? = null,
        val foodAmount: String? = null,//菜品合计
        val foodLst: List<Food>? = listOf(),
        val freeAmount: String? = null,// 免单金额
        val giftAmount: String? = null,
        val groupID: String? = null,
        val groupName: String? = null,
        val takeOutOrHLLOrderNo: String? = null,
        val invoiceTitle: String? = null, //发票抬头
        val isAutoRefundAmount: Boolean? = false,
        val isVIPPrice: Boolean? = false, // 是否是会员价
        val netOrderTypeCode: String? = null,
        val orderID: String? = null,
        val orderKey: String? = null,
        val orderRefundAmount: String? = null,
        val orderRemark: String? = null,// 订单备注
        val orderStatus: Int = 0,
        val orderSubmitTime: String? = null,
        val orderSubtype: Int = 0,
        val orderTime: String? = null,//就餐时间
        val orderTotalAmount: String? = null,
        val orderTransformStatus: Int = 0,
        val paidAmount: String? = null,//已支付金额
        val payEndTime: String? = null,
        val payLst: List<Pay>? = listOf(),
        val payStatus: Int = 0,
        val person: Int = 0,//人数
        val platformOrderID: String? = null,
        val prepaymentAmount: String? = null,
        val promotionDesc: String? = null,
        val receivableAmount: String? = null,//实际应收
        val serviceAmount: String? = null,
        val shopID: String? = null, //商户key
        val shopName: String? = null,//商户名称
        val shopOrderFlowNo: String? = null, // 单据流水号
        val shopOrderKey: String? = null,
        val shopRefundAmount: Int = 0,
        val tableName: String? = null,//桌台信息
        val takeoutAddress: String? = null,
        val takeoutConfirmRemark: String? = null,
        val takeoutConfirmTime: String? = null,
        val takeoutConfirmType: Int = 0,
        val takeoutDeliveryRemark: String? = null,
        val takeoutDeliveryTime: String? = null,
        val takeoutPackagingAmount: String? = null,
        val transShopID: String? = null,
        val transShopName: String? = null,
        val transporter: String? = null,//外卖送货人
        val userCardKey: String? = null,
        val userCardNo: String? = null,
        val userID: String? = null,
        val userInvoiceAmount: String? = null,//发票金额
        val userKey: String? = null, //人员key
        val userMobile: String? = null,
        val userName: String? = null,
        val userSex: Int = 0,
        val merchantDeliveryFee: String? = null

    ) : Parcelable {
        // Rebuilds an OrderDetail by reading values in the same order writeToParcel writes them,
        // so the two must stay in lockstep. For example, deliverSource is the tenth value and is
        // read with readInt; if a writeString were added before it without a matching readString
        // here, deliverSource would consume the wrong bytes and every later field would shift. The
        // food and pay lists are filled into fresh mutable lists, so after unparceling foodLst and
        // payLst are never null, even when null was written.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<Food>().apply { parcel.readList(this, Food::class.java.classLoader) } as List<Food>?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<Pay>().apply { parcel.readList(this, Pay::class.java.classLoader) } as List<Pay>?,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()
        )

        // Writes fields in declaration order, mirroring the Parcel constructor. A field added to
        // the class must be added here and there at the same position; otherwise it is silently
        // lost or misaligns the reads after it.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(acceptTime)
            parcel.writeString(cancelOrderCause)
            parcel.writeString(cancelOrderTime)
            parcel.writeString(channelKey)
            parcel.writeString(channelName)
            parcel.writeString(checkEndTime)
            parcel.writeString(checkPWDTime)
            parcel.writeString(checkStartTime)
            parcel.writeString(createTime)
            // Int fields use writeInt and must be read with readInt at the same position; a string
            // read at this spot would misalign everything that follows.
            parcel.writeInt(deliverSource)
            parcel.writeInt(deliverStatus)
            parcel.writeString(discountAmount)
            parcel.writeInt(discountRange)
            parcel.writeString(discountRate)
            parcel.writeString(foodAmount)
            // writeList writes a size and then each element as a tagged value, which is why the
            // constructor passes Food's class loader to resolve the element class when reading.
            parcel.writeList(foodLst)
            parcel.writeString(freeAmount)
            parcel.writeString(giftAmount)
            parcel.writeString(groupID)
            parcel.writeString(groupName)
            parcel.writeString(takeOutOrHLLOrderNo)
            parcel.writeString(invoiceTitle)
            // The nullable Booleans go through writeValue rather than writeInt so that null
            // survives the round trip; the constructor casts readValue back to Boolean?.
            parcel.writeValue(isAutoRefundAmount)
            parcel.writeValue(isVIPPrice)
            parcel.writeString(netOrderTypeCode)
            parcel.writeString(orderID)
            parcel.writeString(orderKey)
            parcel.writeString(orderRefundAmount)
            parcel.writeString(orderRemark)
            parcel.writeInt(orderStatus)
            parcel.writeString(orderSubmitTime)
            parcel.writeInt(orderSubtype)
            parcel.writeString(orderTime)
            parcel.writeString(orderTotalAmount)
            parcel.writeInt(orderTransformStatus)
            parcel.writeString(paidAmount)
            parcel.writeString(payEndTime)
            // Same list handling as foodLst, read back with Pay's class loader; moving this line
            // changes the position of payStatus and person for the reader.
            parcel.writeList(payLst)
            parcel.writeInt(payStatus)
            parcel.writeInt(person)
            parcel.writeString(platformOrderID)
            parcel.writeString(prepaymentAmount)
            parcel.writeString(promotionDesc)
            parcel.writeString(receivableAmount)
            parcel.writeString(serviceAmount)
            parcel.writeString(shopID)
            parcel.writeString(shopName)
            parcel.writeString(shopOrderFlowNo)
            parcel.writeString(shopOrderKey)
            parcel.writeInt(shopRefundAmount)
            parcel.writeString(tableName)
            parcel.writeString(takeoutAddress)
            parcel.writeString(takeoutConfirmRemark)
            parcel.writeString(takeoutConfirmTime)
            parcel.writeInt(takeoutConfirmType)
            parcel.writeString(takeoutDeliveryRemark)
            parcel.writeString(takeoutDeliveryTime)
            parcel.writeString(takeoutPackagingAmount)
            parcel.writeString(transShopID)
            parcel.writeString(transShopName)
            parcel.writeString(transporter)
            parcel.writeString(userCardKey)
            parcel.writeString(userCardNo)
            parcel.writeString(userID)
            parcel.writeString(userInvoiceAmount)
            parcel.writeString(userKey)
            parcel.writeString(userMobile)
            parcel.writeString(userName)
            parcel.writeInt(userSex)
            parcel.writeString(merchantDeliveryFee)
        }

        // Returns 0 because none of the fields hold file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        // CREATOR must be a static field named exactly CREATOR, hence @JvmField; the framework
        // looks it up to unparcel OrderDetail, including when NewOrderPush reads it through
        // readParcelable.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderDetail> = object : Parcelable.Creator<OrderDetail> {
                override fun createFromParcel(parcel: Parcel): OrderDetail {
                    return OrderDetail(parcel)
                }

                // Used when a typed OrderDetail array is needed; entries start as null and are
                // filled by the caller.
                override fun newArray(size: Int): Array<OrderDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    /**
     * Quantities and prices (number, price, payPrice, vipPrice) are strings, so any arithmetic
     * must parse them first; setFoodDetailList is likewise a single string, not a list.
     */
    data class Food(
        val SFMUnitCode: String? = null,
        val basketName: String? = null,
        val discount: Boolean? = false,
        val foodName: String? = null,
        val foodRemark: String? = null,
        val itemKey: String? = null,
        val number: String? = null,
        val originalPrice: String? = null,
        val payPrice: String? = null,
        val price: String? = null,
        val sFDetail: Boolean? = false,  // 是否是套餐明细
        val setFood: Boolean? = false,  // 是否套餐
        val setFoodDetailList: String? = null,
        val takeoutPackagingFee: String? = null,
        val unit: String? = null,
        val unitCode: String? = null,
        val unitKey: String? = null,
        val vipPrice: String? = null
    ) : Parcelable {
        /**
         * Reads in the writeToParcel order; the Boolean? fields in the third, eleventh and twelfth
         * positions use readValue so null stays distinct from false.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Must stay aligned with the Parcel constructor. Food objects reach this method from
         * OrderDetail.writeToParcel through writeList, so a layout change here affects every
         * OrderDetail that carries food.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(SFMUnitCode)
            parcel.writeString(basketName)
            parcel.writeValue(discount)
            parcel.writeString(foodName)
            parcel.writeString(foodRemark)
            parcel.writeString(itemKey)
            parcel.writeString(number)
            parcel.writeString(originalPrice)
            parcel.writeString(payPrice)
            parcel.writeString(price)
            parcel.writeValue(sFDetail)
            parcel.writeValue(setFood)
            parcel.writeString(setFoodDetailList)
            parcel.writeString(takeoutPackagingFee)
            parcel.writeString(unit)
            parcel.writeString(unitCode)
            parcel.writeString(unitKey)
            parcel.writeString(vipPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Food> = object : Parcelable.Creator<Food> {
                // Called for each Food element when OrderDetail reads its food list with Food's
                // class loader.
                override fun createFromParcel(parcel: Parcel): Food {
                    return Food(parcel)
                }

                override fun newArray(size: Int): Array<Food?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * All four fields are strings and payAmount is never parsed here, so totals over payLst must
     * convert it.
     */
    data class Pay(
        val payDetailName: String? = null,//实际支付类型
        val payAmount: String? = null,//支付金额
        val payRemark: String? = null,
        val payName: String? = null//支付名称
    ) : Parcelable {
        /**
         * Reads the four strings back in the order writeToParcel wrote them: payDetailName,
         * payAmount, payRemark, payName.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(payDetailName)
            parcel.writeString(payAmount)
            parcel.writeString(payRemark)
            parcel.writeString(payName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pay> = object : Parcelable.Creator<Pay> {
                // Called for each Pay element when OrderDetail reads payLst.
                override fun createFromParcel(parcel: Parcel): Pay {
                    return Pay(parcel)
                }

                override fun newArray(size: Int): Array<Pay?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads the outer message in writeToParcel order. orderKey is non-null in the class, so the
     * first value is asserted with !!. This holds for parcels written by writeToParcel, which
     * always puts a non-null orderKey first, but a parcel with a null first string would throw
     * NullPointerException here. orderDetail is read as a whole Parcelable with OrderDetail's
     * class loader and may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(OrderDetail::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<PrintRecord>().apply { parcel.readList(this, PrintRecord::class.java.classLoader) } as List<PrintRecord>?
    )

    /**
     * Writes the outer fields in constructor order. orderDetail sits seventh, between
     * orderTransformStatus and printContent80, and must stay there for the reads to line up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderKey)
        parcel.writeString(orderSubType)
        parcel.writeString(channelKey)
        parcel.writeString(printContent58)
        parcel.writeString(orderStatus)
        parcel.writeString(orderTransformStatus)
        // writeParcelable records the class name before the contents, which lets readParcelable
        // find OrderDetail.CREATOR. A null orderDetail is written as a null marker and reads back
        // as null. Flags 0 is passed rather than the outer flags.
        parcel.writeParcelable(orderDetail, 0)
        parcel.writeString(printContent80)
        parcel.writeString(payStatus)
        // separatePrints elements are written as tagged values, so reading them needs
        // PrintRecord's class loader; as with the nested lists, a null list reads back as an empty
        // list.
        parcel.writeList(separatePrints)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewOrderPush> = object : Parcelable.Creator<NewOrderPush> {
            // Delegates to the Parcel constructor, which consumes values in the order
            // writeToParcel produced them.
            override fun createFromParcel(parcel: Parcel): NewOrderPush {
                return NewOrderPush(parcel)
            }

            // Supplies a typed array of nulls for the framework to fill when a NewOrderPush array
            // is unparceled.
            override fun newArray(size: Int): Array<NewOrderPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
