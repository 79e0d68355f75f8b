/*
 * Holds the view callbacks for the user module's screens, one nested interface per screen, each
 * extending BaseView. Their parameter types match what UserService returns, such as QueryShopRes,
 * GetAccountResponse, AccessToken and RegisterAndLoginRes, so a service result can be passed
 * straight to the matching view method. Several callbacks pair a result with a status String.
 * Those that take a GetAccountResponse are marked with @Throws(JSONException::class), so Java
 * callers must handle it. The outer class itself holds no state.
 */
package com.pelvatix.user.presenter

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
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse
import org.json.JSONException

/**
 * Contract interfaces for account and shop-related MVP screens in the user module.
 */
class ShopInfoContract {
	interface ShopBindView : BaseView {
		fun showShopDetail(response: QueryShopRes)

		/**
		 * An implementation may throw JSONException while it handles the account response. Here
		 * status may be null, unlike in onTokenLoaded.
		 */
		@Throws(JSONException::class)
		fun onAccountBound(
				response: GetAccountResponse,
				status: String?
		)
	}

	interface ShopEnableView : BaseView {
		fun showEnabled(enable: Boolean)
	}

	interface ShopAccountView : BaseView {
		fun showShop(response: QueryShopRes)

		@Throws(JSONException::class)
		fun onAccountInfoLoaded(response: GetAccountResponse)

		/**
		 * Takes the AccessToken from smsLogin or confirmLogin, and status must not be null.
		 */
		fun onTokenLoaded(
				response: AccessToken,
				status: String
		)

		/**
		 * The group counterpart of onTokenLoaded, taking the GroupAccessToken that
		 * selectGroupLogin yields.
		 */
		fun onGroupTokenLoaded(
				response: GroupAccessToken,
				status: String
		)

		fun showProgress(loading: Boolean)
	}

	/**
	 * Progress and result are separate callbacks, so ending the saving state and showing the
	 * outcome are two calls.
	 */
	interface SaveStatusView : BaseView {
		fun showSaving(loading: Boolean)

		fun showSaveResult(success: Boolean)
	}

	interface PasswordCheckView : BaseView {
		/**
		 * Receives validatePassword's Triple with its type unchanged.
		 */
		fun onPasswordValidated(
				response: Triple<String, String, ValidatePasswordResponse>,
				status: String
		)

		fun onTokenVerified(
				response: AccessToken,
				status: String
		)

		@Throws(JSONException::class)
		fun onAccountVerified(response: GetAccountResponse)

		fun onShopVerified(response: QueryShopRes)
	}

	interface AccountLoginView : BaseView {
		/**
		 * As in onAccountBound, the status may be null.
		 */
		@Throws(JSONException::class)
		fun onAccountLoaded(
				response: GetAccountResponse,
				status: String?
		)
	}

	interface AddressView : BaseView {
		fun showAddresses(response: QueryAddressesRes)

		fun showLocationAddresses(response: QueryLocationAddressesRes)

		/**
		 * Called with true to show the refreshing state and with false to hide it.
		 */
		fun showRefreshing(loading: Boolean)
	}

	interface DeliveryPlatformView : BaseView {
		fun showDeliveryPlatforms(list: List<QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo>)

		fun showTakeOutPlatforms(list: List<QueryThirdPartyResponse.ThirdPartyDto>)

		/**
		 * Pairs a non-null status with the new enabled flag of the shop switch.
		 */
		fun onShopSwitchChanged(
				status: String,
				enable: Boolean
		)

		fun onDeliveryPlatformBound(
				response: BindDeliveryPlatformRes,
				status: String
		)

		/**
		 * The Boolean matches what unbindDeliveryPlatform emits.
		 */
		fun onDeliveryPlatformUnbound(success: Boolean)
	}

	/**
	 * Adds no members beyond BaseView.
	 */
	interface AccountActionView : BaseView

	interface ShopStatusView : BaseView {
		fun showShopStatus(
				account: GetAccountResponse,
				status: QueryShopStatusAndInfoRes
		)

		/**
		 * Takes only the shop status, whereas showShopStatus also needs a GetAccountResponse.
		 */
		fun loadAccount(status: QueryShopStatusAndInfoRes)
	}

	interface RegisterView : BaseView {
		fun showBusinessFormats(response: SelectBusinessFormatResponse)

		fun showAddressList(response: QueryAddressesRes)

		fun showRegisterLocations(response: QueryLocationAddressesRes)

		fun showRegisterProgress(loading: Boolean)

		/**
		 * Receives the RegisterAndLoginRes that registerAndLogin emits.
		 */
		fun onRegistered(response: RegisterAndLoginRes)
	}
}
