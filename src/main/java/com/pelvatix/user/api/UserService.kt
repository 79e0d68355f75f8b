/*
 * Declares the remote calls the user module makes for shop lookup, address search, SMS and
 * password login, group and account login, registration and delivery-platform binding. Each call
 * returns an RxJava Observable, and callers receive the result by subscribing to it. The interface
 * holds no state and sets no call order. Many calls report only a Boolean outcome, while the login
 * calls return token types and registration returns RegisterAndLoginRes.
 */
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
	/**
	 * The keyword may be null, and the matching shop data arrives as a QueryShopRes.
	 */
	fun queryShopInfo(keyword: String?): Observable<QueryShopRes>

	/**
	 * areaType is an Int, but areaParentId is a String.
	 */
	fun queryAddresses(
			areaType: Int,
			areaParentId: String?
	): Observable<QueryAddressesRes>

	/**
	 * platformCode must be given, but the group and shop IDs may be null. The answer is a single
	 * Boolean.
	 */
	fun hasAuthorizedTakeoutShops(
			groupID: String?,
			shopID: String?,
			platformCode: String
	): Observable<Boolean>

	/**
	 * loginType is nullable, so callers may leave it unset. A null is passed through this
	 * signature as it is.
	 */
	fun sendSmsCode(
			phone: String,
			loginType: Int?
	): Observable<Boolean>

	/**
	 * Takes only the phone number, unlike sendSmsCode, and reports its outcome as a Boolean.
	 */
	fun smsVerify(phone: String): Observable<Boolean>

	/**
	 * All three Strings are non-null and of the same type, so only their position tells them
	 * apart.
	 */
	fun requestVerifyCode(
			shopName: String,
			mobile: String,
			verifyCode: String
	): Observable<Boolean>

	/**
	 * code may be null here, while resetPassword requires it.
	 */
	fun initialPassword(
			mobile: String,
			password: String,
			code: String?
	): Observable<Boolean>

	/**
	 * The free-text address goes out as one String, and matches come back in
	 * QueryLocationAddressesRes.
	 */
	fun queryLocationAddresses(address: String): Observable<QueryLocationAddressesRes>

	/**
	 * Takes no arguments and returns only a Boolean.
	 */
	fun modifyInfoTag(): Observable<Boolean>

	/**
	 * Yields the same AccessToken type as confirmLogin, so both login paths give callers the same
	 * token shape.
	 */
	fun smsLogin(
			phone: String,
			code: String,
			deviceID: String
	): Observable<AccessToken>

	/**
	 * Both the shop ID and the access token may be null.
	 */
	fun confirmLogin(
			shopID: String?,
			accessToken: String?
	): Observable<AccessToken>

	/**
	 * All seven parameters are non-null Strings, so a swapped pair still compiles; named arguments
	 * keep them apart. Returns GroupAccessToken rather than AccessToken.
	 */
	fun selectGroupLogin(
			groupId: String,
			groupName: String,
			loginName: String,
			accountType: String,
			groupLoginName: String,
			doubleUserCode: String,
			deviceID: String
	): Observable<GroupAccessToken>

	/**
	 * This login also takes seven Strings that are only checked by position.
	 */
	fun getAccount(
			groupID: String?,
			shopID: String?,
			deviceInfo: String?,
			employee: String?,
			shopInfo: String?,
			accountID: String?,
			accountFrom: String?
	): Observable<GetAccountResponse>

	/**
	 * The Triple puts two Strings before the ValidatePasswordResponse, so callers must read them
	 * as first and second by position.
	 */
	fun validatePassword(
			mobile: String,
			password: String,
			deviceID: String?
	): Observable<Triple<String, String, ValidatePasswordResponse>>

	fun resetPassword(
			mobile: String,
			password: String,
			code: String
	): Observable<Boolean>

	/**
	 * Takes a raw JSONObject rather than a typed request, so its keys are not checked at compile
	 * time.
	 */
	fun selectBusinessFormat(param: JSONObject): Observable<SelectBusinessFormatResponse>

	fun querySupportTakeOutPlatform(): Observable<List<QueryThirdPartyResponse.ThirdPartyDto>>

	/**
	 * Request and response are typed beans, and all platform entries arrive together as one List.
	 */
	fun queryDeliveryPlatform(bean: QueryDeliveryPlatformReq): Observable<List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>>

	fun bindDeliveryPlatform(bean: BindDeliveryPlatformReq): Observable<BindDeliveryPlatformRes>

	fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes>

	/**
	 * Unbinding reports only a Boolean, while bindDeliveryPlatform returns a
	 * BindDeliveryPlatformRes.
	 */
	fun unbindDeliveryPlatform(bean: UnbindDeliveryPlatformReq): Observable<Boolean>

	/**
	 * The new address travels in a ModShopAddrReq, and only success or failure comes back.
	 */
	fun modifyShopAddr(bean: ModShopAddrReq): Observable<Boolean>

	/**
	 * All seventeen parameters are Strings, including the coordinates and region IDs. Two arguments in
	 * swapped order still compile and go out wrong, so use named arguments.
	 */
	fun registerAndLogin(
			shopName: String?,
			mobile: String?,
			code: String?,
			deviceID: String?,
			referralCode: String?,
			businessFormat: String?,
			address: String?,
			mapLatitudeValue: String?,
			mapLatitudeValueBaiDu: String?,
			mapLongitudeValue: String?,
			mapLongitudeValueBaiDu: String?,
			provinceID: String?,
			provinceName: String?,
			cityID: String?,
			cityName: String?,
			countyID: String?,
			countyName: String?
	): Observable<RegisterAndLoginRes>
}
