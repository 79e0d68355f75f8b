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
     * This must be injected before any method runs. Otherwise Kotlin throws
     * UninitializedPropertyAccessException on first use.
     */
    @Inject
    lateinit var repository: UserRepository

    /**
     * 发送短信验证码
     */
    override fun setShopEnabled(shopId: String, isEnabled: Int?): Observable<Boolean> {
        // isEnabled may be null and is forwarded as is. The Boolean comes from
        // applyHxbBooleanTransform, not from the repository result directly.
        return repository.smscode(shopId, isEnabled).applyHxbBooleanTransform()
    }

    /**
     * 重置登录密码
     */
    override fun resetPassword(arg1: String, arg2: String, arg3: String): Observable<Boolean> {
        return repository.resetLoginPassword(arg1, arg2, arg3).applyHxbBooleanTransform()
    }

    /**
     * 验证密码，返回 (code, message, data)
     */
    override fun validatePassword(arg1: String, arg2: String, arg3: String?): Observable<Triple<String, String, ValidatePasswordResponse>> {
        // The Triple is built in the order (code, message, data). Its elements may still be null
        // (the cast is unchecked), and the view checks them.
        return repository.validatePassword(arg1, arg2, arg3).applyImproveTransform().map { Triple(it.code, it.message, it.data) as Triple<String, String, ValidatePasswordResponse> }
    }

    /**
     * 查询外卖平台中是否有已授权的门店
     */
    override fun saveShopSetting(arg1: String?, arg2: String?, arg3: String): Observable<Boolean> {
        // A null list and an empty list both give false. Only at least one authorized shop gives
        // true.
        return repository.queryShopListInTakeoutPlatform(QueryShopListInTakeoutPlatformReq(arg1, arg2, arg3))
                .convertHXB()
                .map { !it.authorizedShops.isNullOrEmpty() }
    }

    /**
     * 初始化密码
     */
    override fun bindShop(arg1: String, arg2: String, arg3: String?): Observable<Boolean> {
        return repository.initialPassword(arg1, arg2, arg3).applyHxbBooleanTransform()
    }

    override fun fetchThirdPartyToken(arg1: String, arg2: String, arg3: String): Observable<AccessToken> {
        return repository.login(arg1, arg2, arg3).applyBaseTransform()
    }

    override fun modifyShopAddr(req: ModShopAddrReq): Observable<Boolean> {
        return repository.modifyShopAddr(req).applyHxbBooleanTransform()
    }

    override fun queryDeliveryPlatform(req: QueryDeliveryPlatformReq): Observable<List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>> {
        return repository.queryDeliveryPlatform(req)
                .convertHXB()
                .map {
                    // A null list becomes a new empty list, so subscribers never receive null and
                    // can iterate at once.
                    it.platformInfos ?: ArrayList()
                }
    }

    override fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes> {
        return repository.queryShopStatusAndInfo()
                .convertHXB()
                .map { it.shopPerfectVo }
    }

    override fun querySupportTakeOutPlatform(): Observable<List<QueryThirdPartyResponse.ThirdPartyDto>> {
        return repository.querySupportTakeOutPlatform()
                .convertHXB()
                .map {
                    // As above, a null thirdPartyList is turned into an empty list rather than
                    // passed on.
                    it.thirdPartyList ?: ArrayList()
                }
    }

    override fun fetchAccessToken(arg1: String?, arg2: String?): Observable<AccessToken> {
        return repository.confirmLogin(arg1, arg2).applyBaseTransform()
    }

    override fun unbindShop(arg1: String): Observable<Boolean> {
        return repository.smsverify(arg1).applyHxbBooleanTransform()
    }

    override fun queryShopInfo(arg1: String?): Observable<QueryShopRes> {
        return repository.queryShopList(arg1).applyBaseTransform()
    }

    override fun queryAddresses(type: Int, keyword: String?): Observable<QueryAddressesRes> {
        return repository.queryNewAddress(type, keyword).convertHXB()
    }

    /**
     * All seven strings are passed through positionally and unchanged, so their order must match
     * the repository's parameters.
     */
    override fun fetchGroupAccessToken(value1: String, value2: String, value3: String, value4: String, value5: String, value6: String, value7: String): Observable<GroupAccessToken> {
        return repository.selectGroupLogin(value1, value2, value3, value4, value5, value6, value7).convertHXB()
    }

    /**
     * Same positional pass-through as fetchGroupAccessToken: value1 to value7 keep their order.
     */
    override fun loginByPassword(value1: String?, value2: String?, value3: String?, value4: String?, value5: String?, value6: String?, value7: String?): Observable<GetAccountResponse> {
        return repository.getAccount(value1, value2, value3, value4, value5, value6, value7).convertHXB()
    }

    override fun updateAccountInfo(arg1: String, arg2: String, arg3: String): Observable<Boolean> {
        // 参数以相反顺序传入请求
        return repository.reqVerifyCode(GetVerifyCodeReq(arg3, arg2, arg1)).applyHxbBooleanTransform()
    }

    override fun registerAndLogin(arg1: String?, arg2: String?, arg3: String?, arg4: String?, arg5: String?, arg6: String?, arg7: String?, arg8: String?, arg9: String?, arg10: String?, arg11: String?, arg12: String?, arg13: String?, arg14: String?, arg15: String?, arg16: String?, arg17: String?): Observable<RegisterAndLoginRes> {
        // Each positional argument goes to a fixed field, so callers must keep this order: arg1
        // shop name, arg2 mobile, arg3 code, arg4 device ID, arg5 referral code, arg6 business
        // format, arg7 address. The coordinates come in two pairs: arg8/arg10 fill the plain
        // latitude/longitude and arg9/arg11 the Baidu ones.
        val commonRegisterRequest = RegisterAndLoginReq().apply {
            mapLongitudeValueBaiDu = arg11
            provinceName = arg13
            mobile = arg2
            referralCode = arg5
            businessFormat = arg6
            countyID = arg16
            cityName = arg15
            address = arg7
            mapLatitudeValue = arg8
            mapLongitudeValue = arg10
            mapLatitudeValueBaiDu = arg9
            cityID = arg14
            // Region IDs and names interleave: arg12/arg13 province, arg14/arg15 city, arg16/arg17
            // county.
            provinceID = arg12
            countyName = arg17
            deviceID = arg4
            shopName = arg1
            code = arg3
        }

        return repository.registerAndLogin(commonRegisterRequest).convertHXB()
    }

    override fun checkSession(): Observable<Boolean> {
        // The response body is discarded. Any item that convertHXB emits becomes true, so the
        // result carries no data from the server.
        return repository.modifyInfoTag(ModInfoTagReq()).convertHXB().map { true }
    }

    override fun unbindDeliveryPlatform(req: UnbindDeliveryPlatformReq): Observable<Boolean> {
        return repository.unbindDeliveryPlatform(req).applyHxbBooleanTransform()
    }

    override fun bindDeliveryPlatform(req: BindDeliveryPlatformReq): Observable<BindDeliveryPlatformRes> {
        return repository.bindDeliveryPlatform(req).convertHXB()
    }

    override fun queryLocationAddresses(address: String): Observable<QueryLocationAddressesRes> {
        return repository.queryAddress(QueryAddressReq(address)).convertHXB()
    }

    override fun selectBusinessFormat(jsonObject: JSONObject): Observable<SelectBusinessFormatResponse> {
        return repository.selectBusinessFormat(jsonObject).convertHXB()
    }

}
