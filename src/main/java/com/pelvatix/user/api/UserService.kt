package com.pelvatix.user.api

import com.pelvatix.base.data.net.request.self_into.BindDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.ModShopAddrReq
import com.pelvatix.base.data.net.request.self_into.QueryDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.UnbindDeliveryPlatformReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.data.net.response.self_into.BindDeliveryPlatformRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.net.response.self_into.RegisterAndLoginRes
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.GroupAccessToken
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Defines remote operations for user, shop, and delivery-platform related screens.
 */
interface UserService {
	fun queryShopInfo(shopId: String?): Observable<QueryShopRes>

	/**
	 * addressId is an Int, but cityId is a String here and in queryLocationAddresses.
	 */
	fun queryAddresses(
			addressId: Int,
			cityId: String?
	): Observable<QueryAddressesRes>

	fun saveShopSetting(
			shopId: String?,
			customerId: String?,
			setting: String
	): Observable<Boolean>

	/**
	 * switchStatus is nullable, so callers may leave it unset. A null is passed through this
	 * signature as it is.
	 */
	fun setShopEnabled(
			shopId: String,
			switchStatus: Int?
	): Observable<Boolean>

	fun unbindShop(shopId: String): Observable<Boolean>

	fun updateAccountInfo(
			token: String,
			shopId: String,
			userId: String
	): Observable<Boolean>

	fun bindShop(
			shopId: String,
			token: String,
			machineCode: String?
	): Observable<Boolean>

	fun queryLocationAddresses(cityId: String): Observable<QueryLocationAddressesRes>

	fun checkSession(): Observable<Boolean>

	fun fetchThirdPartyToken(
			shopId: String,
			sourceTypeName: String,
			thirdOperatorId: String
	): Observable<AccessToken>

	fun fetchAccessToken(
			token: String?,
			shopId: String?
	): Observable<AccessToken>

	/**
	 * All seven parameters are Strings. A swapped argument still compiles, so pass them by name.
	 */
	fun fetchGroupAccessToken(
			userType: String,
			token: String,
			shopId: String,
			customerId: String,
			machineCode: String,
			mobile: String,
			mobileValidationCode: String
	): Observable<GroupAccessToken>

	/**
	 * This login also takes seven Strings that are only checked by position. It shares token,
	 * shopId, customerId, machineCode and mobileValidationCode with fetchGroupAccessToken.
	 */
	fun loginByPassword(
			userName: String?,
			password: String?,
			token: String?,
			shopId: String?,
			customerId: String?,
			machineCode: String?,
			mobileValidationCode: String?
	): Observable<GetAccountResponse>

	/**
	 * The two Strings in the result come before the response object.
	 * PasswordCheckView.onPasswordValidated expects the same order.
	 */
	fun validatePassword(
			newPassword: String,
			oldPassword: String,
			reEnterNewPassword: String?
	): Observable<Triple<String, String, ValidatePasswordResponse>>

	fun resetPassword(
			userEncodedMobile: String,
			uid: String,
			verificationCode: String
	): Observable<Boolean>

	/**
	 * The request is a raw JSONObject, so its field names and types are not checked at compile
	 * time.
	 */
	fun selectBusinessFormat(param: JSONObject): Observable<SelectBusinessFormatResponse>

	fun querySupportTakeOutPlatform(): Observable<List<QueryThirdPartyResponse.ThirdPartyDto>>

	/**
	 * Delivery-platform calls take request objects instead of positional arguments. Adding a field
	 * means changing the bean, not this signature.
	 */
	fun queryDeliveryPlatform(bean: QueryDeliveryPlatformReq): Observable<List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>>

	fun bindDeliveryPlatform(bean: BindDeliveryPlatformReq): Observable<BindDeliveryPlatformRes>

	fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes>

	fun unbindDeliveryPlatform(bean: UnbindDeliveryPlatformReq): Observable<Boolean>

	fun modifyShopAddr(bean: ModShopAddrReq): Observable<Boolean>

	/**
	 * All seventeen parameters are Strings, including lat, lng and isFirst. Two arguments in
	 * swapped order still compile and go out wrong, so use named arguments.
	 */
	fun registerAndLogin(
			shopName: String?,
			mobile: String?,
			platformId: String?,
			platformName: String?,
			address: String?,
			businessFormatId: String?,
			productAlias: String?,
			businessFormatName: String?,
			deviceCode: String?,
			deviceType: String?,
			uid: String?,
			isFirst: String?,
			user: String?,
			systemCode: String?,
			lat: String?,
			lng: String?,
			mobileValidationCode: String?
	): Observable<RegisterAndLoginRes>
}
