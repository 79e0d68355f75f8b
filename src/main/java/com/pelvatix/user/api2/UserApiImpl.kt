/*
 * Implements UserService by forwarding each call to the injected UserRepository and passing the
 * returned Observable through one of the imported helpers: applyHxbBooleanTransform for Boolean
 * results, applyBaseTransform or applyImproveTransform for some login and shop calls, and
 * convertHXB for the rest. Some methods then map the converted value, picking one field, replacing
 * a null list with an empty one, or reducing it to a Boolean. Some methods build the request
 * object here from plain arguments, while others forward a prepared request. The repository is the
 * only state, and it must be injected before any method runs.
 */
package com.pelvatix.user.api2

import com.pelvatix.base.data.net.request.self_into.BindDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.GetVerifyCodeReq
import com.pelvatix.base.data.net.request.self_into.ModInfoTagReq
import com.pelvatix.base.data.net.request.self_into.ModShopAddrReq
import com.pelvatix.base.data.net.request.self_into.QueryAddressReq
import com.pelvatix.base.data.net.request.self_into.QueryDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.QueryShopListInTakeoutPlatformReq
import com.pelvatix.base.data.net.request.self_into.RegisterAndLoginReq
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
import com.pelvatix.base.util.applyBaseTransform
import com.pelvatix.base.util.applyHxbBooleanTransform
import com.pelvatix.base.util.applyImproveTransform
import com.pelvatix.base.util.convertHXB
import com.pelvatix.user.api.UserService
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse
import com.pelvatix.user.data.respository.UserRepository
import io.reactivex.Observable
import org.json.JSONObject
import javax.inject.Inject

class UserApiImpl : UserService {

    /**
     * Every method reads this lateinit property, so calling any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: UserRepository

    /**
     * 发送短信验证码
     */
    override fun sendSmsCode(phone: String, loginType: Int?): Observable<Boolean> {
        // loginType may be null and is forwarded as is. The Boolean comes from
        // applyHxbBooleanTransform, not from the repository result directly.
        return repository.smscode(phone, loginType).applyHxbBooleanTransform()
    }

    /**
     * 重置登录密码
     */
    override fun resetPassword(mobile: String, password: String, code: String): Observable<Boolean> {
        // The three values are passed on in the order they arrive.
        return repository.resetLoginPassword(mobile, password, code).applyHxbBooleanTransform()
    }

    /**
     * 验证密码，返回 (code, message, data)
     */
    override fun validatePassword(mobile: String, password: String, deviceID: String?): Observable<Triple<String, String, ValidatePasswordResponse>> {
        // The Triple is built in the order (code, message, data). Its elements may still be null
        // (the cast is unchecked), and the view checks them.
        return repository.validatePassword(mobile, password, deviceID).applyImproveTransform().map { Triple(it.code, it.message, it.data) as Triple<String, String, ValidatePasswordResponse> }
    }

    /**
     * 查询外卖平台中是否有已授权的门店
     */
    override fun hasAuthorizedTakeoutShops(groupID: String?, shopID: String?, platformCode: String): Observable<Boolean> {
        // The request is built from the three arguments. After convertHXB, the map emits true only
        // when authorizedShops is non-null and non-empty. A null list or an empty list gives
        // false, and a list with one shop gives true.
        return repository.queryShopListInTakeoutPlatform(QueryShopListInTakeoutPlatformReq(groupID, shopID, platformCode))
                .convertHXB()
                .map { !it.authorizedShops.isNullOrEmpty() }
    }

    /**
     * 初始化密码
     */
    override fun initialPassword(mobile: String, password: String, code: String?): Observable<Boolean> {
        // Unlike resetPassword, the code may be null here and is forwarded unchanged.
        return repository.initialPassword(mobile, password, code).applyHxbBooleanTransform()
    }

    override fun smsLogin(phone: String, code: String, deviceID: String): Observable<AccessToken> {
        // This uses applyBaseTransform instead of convertHXB, and the emitted value is typed as
        // AccessToken.
        return repository.login(phone, code, deviceID).applyBaseTransform()
    }

    override fun modifyShopAddr(req: ModShopAddrReq): Observable<Boolean> {
        // The request object is forwarded unchanged, and the Boolean comes from the transform.
        return repository.modifyShopAddr(req).applyHxbBooleanTransform()
    }

    override fun queryDeliveryPlatform(req: QueryDeliveryPlatformReq): Observable<List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>> {
        return repository.queryDeliveryPlatform(req)
                .convertHXB()
                .map {
                    // A null platformInfos becomes a new empty ArrayList, so this map never emits
                    // null for the list.
                    it.platformInfos ?: ArrayList()
                }
    }

    override fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes> {
        // Only the shopPerfectVo field of the converted response is emitted, and the rest of the
        // payload is dropped.
        return repository.queryShopStatusAndInfo()
                .convertHXB()
                .map { it.shopPerfectVo }
    }

    override fun querySupportTakeOutPlatform(): Observable<List<QueryThirdPartyResponse.ThirdPartyDto>> {
        return repository.querySupportTakeOutPlatform()
                .convertHXB()
                .map {
                    // A null thirdPartyList is replaced by an empty ArrayList, so subscribers
                    // always get a list from this map.
                    it.thirdPartyList ?: ArrayList()
                }
    }

    override fun confirmLogin(shopID: String?, accessToken: String?): Observable<AccessToken> {
        // Both arguments may be null and are forwarded as they are, and applyBaseTransform yields
        // an AccessToken.
        return repository.confirmLogin(shopID, accessToken).applyBaseTransform()
    }

    override fun smsVerify(phone: String): Observable<Boolean> {
        // This calls smsverify, a different repository method from the smscode used by
        // sendSmsCode.
        return repository.smsverify(phone).applyHxbBooleanTransform()
    }

    override fun queryShopInfo(keyword: String?): Observable<QueryShopRes> {
        // A null keyword is forwarded as is, and the repository's queryShopList result is typed
        // here as QueryShopRes.
        return repository.queryShopList(keyword).applyBaseTransform()
    }

    override fun queryAddresses(areaType: Int, areaParentId: String?): Observable<QueryAddressesRes> {
        // No map follows convertHXB, so the converted value itself is the QueryAddressesRes.
        return repository.queryNewAddress(areaType, areaParentId).convertHXB()
    }

    override fun selectGroupLogin(groupId: String, groupName: String, loginName: String, accountType: String, groupLoginName: String, doubleUserCode: String, deviceID: String): Observable<GroupAccessToken> {
        // The seven non-null strings go to the repository positionally, so two adjacent strings
        // swapped at the call site would compile but send wrong values.
        return repository.selectGroupLogin(groupId, groupName, loginName, accountType, groupLoginName, doubleUserCode, deviceID).convertHXB()
    }

    /**
     * Same positional pass-through as selectGroupLogin: the seven values keep their order.
     */
    override fun getAccount(groupID: String?, shopID: String?, deviceInfo: String?, employee: String?, shopInfo: String?, accountID: String?, accountFrom: String?): Observable<GetAccountResponse> {
        return repository.getAccount(groupID, shopID, deviceInfo, employee, shopInfo, accountID, accountFrom).convertHXB()
    }

    override fun requestVerifyCode(shopName: String, mobile: String, verifyCode: String): Observable<Boolean> {
        // 参数以相反顺序传入请求
        return repository.reqVerifyCode(GetVerifyCodeReq(verifyCode, mobile, shopName)).applyHxbBooleanTransform()
    }

    override fun registerAndLogin(shopName: String?, mobile: String?, code: String?, deviceID: String?, referralCode: String?, businessFormat: String?, address: String?, mapLatitudeValue: String?, mapLatitudeValueBaiDu: String?, mapLongitudeValue: String?, mapLongitudeValueBaiDu: String?, provinceID: String?, provinceName: String?, cityID: String?, cityName: String?, countyID: String?, countyName: String?): Observable<RegisterAndLoginRes> {
        // Each positional argument goes to the field of its name, so callers must keep this
        // order. The coordinates come in two pairs: latitude, Baidu latitude, longitude, Baidu
        // longitude.
        val commonRegisterRequest = RegisterAndLoginReq().apply {
            // The this. prefix is required because each parameter shadows the request property of
            // the same name. Without it, the name resolves to the read-only parameter and the
            // assignment would not compile.
            this.mapLongitudeValueBaiDu = mapLongitudeValueBaiDu
            this.provinceName = provinceName
            this.mobile = mobile
            this.referralCode = referralCode
            this.businessFormat = businessFormat
            this.countyID = countyID
            this.cityName = cityName
            this.address = address
            this.mapLatitudeValue = mapLatitudeValue
            this.mapLongitudeValue = mapLongitudeValue
            this.mapLatitudeValueBaiDu = mapLatitudeValueBaiDu
            this.cityID = cityID
            // Region IDs and names interleave: province, city, county.
            this.provinceID = provinceID
            this.countyName = countyName
            this.deviceID = deviceID
            this.shopName = shopName
            this.code = code
        }

        // The filled request is sent as one object, and the converted value is emitted as
        // RegisterAndLoginRes.
        return repository.registerAndLogin(commonRegisterRequest).convertHXB()
    }

    override fun modifyInfoTag(): Observable<Boolean> {
        // A fresh ModInfoTagReq with default values is sent. Whatever convertHXB emits is
        // discarded and replaced by true. An error in the stream skips map and reaches the
        // subscriber as an error, never as false.
        return repository.modifyInfoTag(ModInfoTagReq()).convertHXB().map { true }
    }

    override fun unbindDeliveryPlatform(req: UnbindDeliveryPlatformReq): Observable<Boolean> {
        // The unbind request is forwarded unchanged, and the Boolean comes from
        // applyHxbBooleanTransform.
        return repository.unbindDeliveryPlatform(req).applyHxbBooleanTransform()
    }

    override fun bindDeliveryPlatform(req: BindDeliveryPlatformReq): Observable<BindDeliveryPlatformRes> {
        // Unlike unbind, binding returns the converted BindDeliveryPlatformRes payload instead of
        // a Boolean.
        return repository.bindDeliveryPlatform(req).convertHXB()
    }

    override fun queryLocationAddresses(address: String): Observable<QueryLocationAddressesRes> {
        // The address text is wrapped in a QueryAddressReq before the call, and the converted
        // value is emitted directly.
        return repository.queryAddress(QueryAddressReq(address)).convertHXB()
    }

    override fun selectBusinessFormat(jsonObject: JSONObject): Observable<SelectBusinessFormatResponse> {
        // The JSONObject is forwarded without being read or copied here, so its contents are
        // whatever the caller built.
        return repository.selectBusinessFormat(jsonObject).convertHXB()
    }

}
