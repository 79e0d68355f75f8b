/*
 * Supplies presenters to eleven activities by building a chain of providers and member injectors
 * once per component. ComponentBuilder collects a required ContextLifecycleProvider and an
 * optional UserServiceProvider module; build creates the component, whose initialize wires, in
 * dependency order, context and lifecycle providers that read from the ContextLifecycleProvider, a
 * UserApiImpl provider, and a UserService provider from ProvideUserFactory. For each of the eleven
 * presenters it then makes a members injector fed by those three shared providers, a factory that
 * takes that injector, and an activity injector that takes the factory. Each inject overload hands
 * its activity to the matching activity injector, so every presenter draws on the same context,
 * lifecycle and user-service sources.
 */
package com.pelvatix.user.inject;

import android.content.Context;

import com.pelvatix.base.contract.ContextLifecycleProvider;
import com.pelvatix.user.api.UserService;
import com.pelvatix.user.api2.UserApiImpl;
import com.pelvatix.user.api.impl.UserApiImplFactory;
import com.pelvatix.user.api.impl.UserApiImplMembersInjector;
import com.pelvatix.user.data.respository.UserRepository_Factory;
import com.pelvatix.user.provider.ProvideUserFactory;
import com.pelvatix.user.provider.UserServiceProvider;
import com.pelvatix.user.presenter.DeliveryPlatformPresenter;
import com.pelvatix.user.presenter.DeliveryPlatformPresenter_Factory;
import com.pelvatix.user.presenter.DeliveryPlatformPresenter_MembersInjector;
import com.pelvatix.user.presenter.InitialPasswordPresenter;
import com.pelvatix.user.presenter.InitialPasswordPresenter_Factory;
import com.pelvatix.user.presenter.InitialPasswordPresenter_MembersInjector;
import com.pelvatix.user.presenter.LoginPresenter;
import com.pelvatix.user.presenter.LoginPresenter2;
import com.pelvatix.user.presenter.LoginPresenter2_Factory;
import com.pelvatix.user.presenter.LoginPresenter2_MembersInjector;
import com.pelvatix.user.presenter.LoginPresenter_Factory;
import com.pelvatix.user.presenter.LoginPresenter_MembersInjector;
import com.pelvatix.user.presenter.PasswordLoginPresenter;
import com.pelvatix.user.presenter.PasswordLoginPresenter_Factory;
import com.pelvatix.user.presenter.PasswordLoginPresenter_MembersInjector;
import com.pelvatix.user.presenter.RegisterPresenter;
import com.pelvatix.user.presenter.RegisterPresenter_Factory;
import com.pelvatix.user.presenter.RegisterPresenter_MembersInjector;
import com.pelvatix.user.presenter.ResetPasswordPresenter;
import com.pelvatix.user.presenter.ResetPasswordPresenter_Factory;
import com.pelvatix.user.presenter.ResetPasswordPresenter_MembersInjector;
import com.pelvatix.user.presenter.ShopAddressPresenter;
import com.pelvatix.user.presenter.ShopAddressPresenter_Factory;
import com.pelvatix.user.presenter.ShopAddressPresenter_MembersInjector;
import com.pelvatix.user.presenter.ShopInfoPresenter;
import com.pelvatix.user.presenter.ShopInfoPresenter_Factory;
import com.pelvatix.user.presenter.ShopInfoPresenter_MembersInjector;
import com.pelvatix.user.presenter.ShopLoginPresenter;
import com.pelvatix.user.presenter.ShopLoginPresenter_Factory;
import com.pelvatix.user.presenter.ShopLoginPresenter_MembersInjector;
import com.pelvatix.user.presenter.ShopStatusPresenter;
import com.pelvatix.user.presenter.ShopStatusPresenter_Factory;
import com.pelvatix.user.presenter.ShopStatusPresenter_MembersInjector;
import com.pelvatix.user.ui.activity.login.AccountListActivity;
import com.pelvatix.user.ui.activity.login.AccountListActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.AudittingActivity;
import com.pelvatix.user.ui.activity.login.AudittingActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.DefineHostActivity;
import com.pelvatix.user.ui.activity.login.DefineHostActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.ImproveDeliveryInformationActivity;
import com.pelvatix.user.ui.activity.login.ImproveDeliveryInformationActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.ImproveShopInformationActivity;
import com.pelvatix.user.ui.activity.login.ImproveShopInformationActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import com.pelvatix.user.ui.activity.login.LoginActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.PasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.PasswordLoginActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivity;
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.ResetPasswordActivity;
import com.pelvatix.user.ui.activity.login.ResetPasswordActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.SearchStoreActivity;
import com.pelvatix.user.ui.activity.login.SearchStoreActivityMembersInjector;
import com.pelvatix.user.ui.activity.login.SelfIntoRegisterActivity;
import com.pelvatix.user.ui.activity.login.SelfIntoRegisterActivityMembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Callers see it only as LoginActivityInjector, the type build returns; each inject method below
 * implements one of that interface's overloads.
 */
public final class ActivityComponent implements LoginActivityInjector {
    /**
     * Reads the context from the ContextLifecycleProvider each time get is called rather than once
     * at build time; shared by all eleven presenter injectors.
     */
    private Provider<Context> context;

    /**
     * Same deferred reading as context, for the lifecycle provider; passed first to every
     * presenter injector.
     */
    private Provider<LifecycleProvider<?>> lifecycleProvider;

    /**
     * Fills a UserApiImpl's members using a repository factory; only used to build
     * userApiImplProvider.
     */
    private MembersInjector<UserApiImpl> userApiImplMembersInjector;

    /**
     * One provider per presenter, each built from that presenter's own injector and handed to
     * exactly one activity injector.
     */
    private Provider<LoginPresenter2> loginPresenter2Provider;

    private Provider<PasswordLoginPresenter> passwordLoginPresenterProvider;

    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<ShopLoginPresenter> shopLoginPresenterProvider;

    private Provider<InitialPasswordPresenter> initialPasswordPresenterProvider;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private Provider<ShopStatusPresenter> shopStatusPresenterProvider;

    private Provider<DeliveryPlatformPresenter> deliveryPlatformPresenterProvider;

    private Provider<ShopAddressPresenter> shopAddressPresenterProvider;

    private Provider<ShopInfoPresenter> shopInfoPresenterProvider;

    /**
     * Comes from ProvideUserFactory combining the module with userApiImplProvider; it is the third
     * argument of every presenter injector.
     */
    private Provider<UserService> userServiceProvider;

    private Provider<UserApiImpl> userApiImplProvider;

    /**
     * Presenter injectors; each receives lifecycle, context and user service, in that order.
     */
    private MembersInjector<LoginPresenter2> loginPresenter2Injector;

    /**
     * Activity injectors; each is used by exactly one inject overload.
     */
    private MembersInjector<LoginActivity> loginActivityInjector;

    private MembersInjector<PasswordLoginPresenter> passwordLoginPresenterInjector;

    private MembersInjector<PasswordLoginActivity> passwordLoginActivityInjector;

    private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterInjector;

    private MembersInjector<ResetPasswordActivity> resetPasswordActivityInjector;

    private MembersInjector<LoginPresenter> loginPresenterInjector;

    private MembersInjector<AccountListActivity> accountListActivityInjector;

    private MembersInjector<ShopLoginPresenter> shopLoginPresenterInjector;

    private MembersInjector<SearchStoreActivity> searchStoreActivityInjector;

    private MembersInjector<InitialPasswordPresenter> initialPasswordPresenterInjector;

    private MembersInjector<ReminderPasswordLoginActivity> reminderPasswordLoginActivityInjector;

    private MembersInjector<RegisterPresenter> registerPresenterInjector;

    private MembersInjector<SelfIntoRegisterActivity> selfIntoRegisterActivityInjector;

    private MembersInjector<ShopStatusPresenter> shopStatusPresenterInjector;

    private MembersInjector<AudittingActivity> audittingActivityInjector;

    private MembersInjector<DeliveryPlatformPresenter> deliveryPlatformPresenterInjector;

    private MembersInjector<ImproveDeliveryInformationActivity> improveDeliveryInformationActivityInjector;

    private MembersInjector<ShopAddressPresenter> shopAddressPresenterInjector;

    private MembersInjector<ImproveShopInformationActivity> improveShopInformationActivityInjector;

    private MembersInjector<ShopInfoPresenter> shopInfoPresenterInjector;

    private MembersInjector<DefineHostActivity> defineHostActivityInjector;

    /**
     * Private, so instances come only from ComponentBuilder.build after its checks have run,
     * letting initialize rely on a non-null module and ContextLifecycleProvider.
     */
    private ActivityComponent(ComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Entry point: set activityModule, optionally userServiceProvider, then call build.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Assignment order follows dependencies: each create call receives fields assigned above it,
     * so moving a line above one it reads would hand it a field that is still null.
     */
    private void initialize(final ComponentBuilder builder) {

        // Both wrappers keep the ContextLifecycleProvider itself and query it on every get, not
        // once here.
        this.lifecycleProvider =
                new LifecycleProviderProvider(builder.contextLifecycleProvider);

        this.context =
                new ContextProvider(builder.contextLifecycleProvider);

        // UserRepository_Factory.create takes no arguments here, so the repository needs nothing
        // from the builder.
        this.userApiImplMembersInjector =
                UserApiImplMembersInjector.create(UserRepository_Factory.create());

        // UserApiImplFactory takes the members injector built just above, which is why that
        // injector must be assigned first.
        this.userApiImplProvider = UserApiImplFactory.create(userApiImplMembersInjector);

        // builder.userServiceProvider is never null at this point, because build substitutes a new
        // UserServiceProvider when none was set.
        this.userServiceProvider =
                ProvideUserFactory.create(builder.userServiceProvider, userApiImplProvider);

        // Every presenter injector below takes this same trio; adding a presenter means repeating
        // the injector, factory and activity-injector steps in this order.
        this.loginPresenter2Injector =
                LoginPresenter2_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.loginPresenter2Provider = LoginPresenter2_Factory.create(loginPresenter2Injector);

        // An activity injector receives only its presenter provider; context, lifecycle and user
        // service reach it indirectly through that presenter's injector.
        this.loginActivityInjector =
                LoginActivityMembersInjector.create(loginPresenter2Provider);

        this.passwordLoginPresenterInjector =
                PasswordLoginPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.passwordLoginPresenterProvider =
                PasswordLoginPresenter_Factory.create(passwordLoginPresenterInjector);

        this.passwordLoginActivityInjector =
                PasswordLoginActivityMembersInjector.create(passwordLoginPresenterProvider);

        this.resetPasswordPresenterInjector =
                ResetPasswordPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.resetPasswordPresenterProvider =
                ResetPasswordPresenter_Factory.create(resetPasswordPresenterInjector);

        this.resetPasswordActivityInjector =
                ResetPasswordActivityMembersInjector.create(resetPasswordPresenterProvider);

        this.loginPresenterInjector =
                LoginPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterInjector);

        // AccountListActivity gets LoginPresenter, while LoginPresenter2 goes to LoginActivity
        // above.
        this.accountListActivityInjector =
                AccountListActivityMembersInjector.create(loginPresenterProvider);

        this.shopLoginPresenterInjector =
                ShopLoginPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.shopLoginPresenterProvider = ShopLoginPresenter_Factory.create(shopLoginPresenterInjector);

        // SearchStoreActivity is served by ShopLoginPresenter.
        this.searchStoreActivityInjector =
                SearchStoreActivityMembersInjector.create(shopLoginPresenterProvider);

        this.initialPasswordPresenterInjector =
                InitialPasswordPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.initialPasswordPresenterProvider =
                InitialPasswordPresenter_Factory.create(initialPasswordPresenterInjector);

        // ReminderPasswordLoginActivity takes InitialPasswordPresenter.
        this.reminderPasswordLoginActivityInjector =
                ReminderPasswordLoginActivityMembersInjector.create(
                        initialPasswordPresenterProvider);

        this.registerPresenterInjector =
                RegisterPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.registerPresenterProvider = RegisterPresenter_Factory.create(registerPresenterInjector);

        this.selfIntoRegisterActivityInjector =
                SelfIntoRegisterActivityMembersInjector.create(registerPresenterProvider);

        this.shopStatusPresenterInjector =
                ShopStatusPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.shopStatusPresenterProvider = ShopStatusPresenter_Factory.create(shopStatusPresenterInjector);

        // AudittingActivity takes ShopStatusPresenter.
        this.audittingActivityInjector =
                AudittingActivityMembersInjector.create(shopStatusPresenterProvider);

        this.deliveryPlatformPresenterInjector =
                DeliveryPlatformPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.deliveryPlatformPresenterProvider =
                DeliveryPlatformPresenter_Factory.create(deliveryPlatformPresenterInjector);

        // ImproveDeliveryInformationActivity takes DeliveryPlatformPresenter.
        this.improveDeliveryInformationActivityInjector =
                ImproveDeliveryInformationActivityMembersInjector.create(
                        deliveryPlatformPresenterProvider);

        this.shopAddressPresenterInjector =
                ShopAddressPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.shopAddressPresenterProvider = ShopAddressPresenter_Factory.create(shopAddressPresenterInjector);

        // ImproveShopInformationActivity takes ShopAddressPresenter, while ShopInfoPresenter goes
        // to DefineHostActivity below.
        this.improveShopInformationActivityInjector =
                ImproveShopInformationActivityMembersInjector.create(shopAddressPresenterProvider);

        this.shopInfoPresenterInjector =
                ShopInfoPresenter_MembersInjector.create(
                        lifecycleProvider, context, userServiceProvider);

        this.shopInfoPresenterProvider = ShopInfoPresenter_Factory.create(shopInfoPresenterInjector);

        this.defineHostActivityInjector =
                DefineHostActivityMembersInjector.create(shopInfoPresenterProvider);
    }

    /**
     * Each inject overload only forwards to the activity injector built for that activity type in
     * initialize; resolving the presenter happens inside that injector.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(PasswordLoginActivity passwordLoginActivity) {
        passwordLoginActivityInjector.injectMembers(passwordLoginActivity);
    }

    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
        resetPasswordActivityInjector.injectMembers(resetPasswordActivity);
    }

    @Override
    public void inject(AccountListActivity accountListActivity) {
        accountListActivityInjector.injectMembers(accountListActivity);
    }

    @Override
    public void inject(SearchStoreActivity searchStoreActivity) {
        searchStoreActivityInjector.injectMembers(searchStoreActivity);
    }

    @Override
    public void inject(ReminderPasswordLoginActivity reminderPasswordLoginActivity) {
        reminderPasswordLoginActivityInjector.injectMembers(reminderPasswordLoginActivity);
    }

    @Override
    public void inject(SelfIntoRegisterActivity selfIntoRegisterActivity) {
        selfIntoRegisterActivityInjector.injectMembers(selfIntoRegisterActivity);
    }

    @Override
    public void inject(AudittingActivity audittingActivity) {
        audittingActivityInjector.injectMembers(audittingActivity);
    }

    @Override
    public void inject(ImproveDeliveryInformationActivity improveDeliveryInformationActivity) {
        improveDeliveryInformationActivityInjector.injectMembers(improveDeliveryInformationActivity);
    }

    @Override
    public void inject(ImproveShopInformationActivity improveShopInformationActivity) {
        improveShopInformationActivityInjector.injectMembers(improveShopInformationActivity);
    }

    @Override
    public void inject(DefineHostActivity defineHostActivity) {
        // A new activity type needs its own field and an injector built in initialize before an
        // overload here can forward to it.
        defineHostActivityInjector.injectMembers(defineHostActivity);
    }

    /**
     * Collects the two inputs initialize reads; the constructor is private, so instances come from
     * ActivityComponent.builder().
     */
    public static final class ComponentBuilder {
        /**
         * Optional module; build supplies a default instance when it was never set.
         */
        private UserServiceProvider userServiceProvider;

        /**
         * Required; build throws when it was never set.
         */
        private ContextLifecycleProvider contextLifecycleProvider;

        private ComponentBuilder() {}

        /**
         * Returns the interface type, not ActivityComponent. The default module is created here,
         * and a missing ContextLifecycleProvider fails with an IllegalStateException naming its
         * class before any provider is built.
         */
        public LoginActivityInjector build() {
            if (userServiceProvider == null) {
                this.userServiceProvider = new UserServiceProvider();
            }
            if (contextLifecycleProvider == null) {
                throw new IllegalStateException(
                        ContextLifecycleProvider.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        /**
         * Replaces the default module; a null argument fails at once through checkNotNull with a
         * NullPointerException instead of at build.
         */
        public ComponentBuilder userServiceProvider(UserServiceProvider module) {
            this.userServiceProvider = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the required contextLifecycleProvider (the activity's component). A null argument
         * fails immediately.
         */
        public ComponentBuilder activityModule(ContextLifecycleProvider contextLifecycleProvider) {
            this.contextLifecycleProvider = Preconditions.checkNotNull(contextLifecycleProvider);
            return this;
        }
    }

    /**
     * Adapts the ContextLifecycleProvider's getContext to a Provider; the ContextLifecycleProvider
     * is never null here because build checked it.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ContextLifecycleProvider contextLifecycleProvider;

        ContextProvider(ContextLifecycleProvider contextLifecycleProvider) {
            this.contextLifecycleProvider = contextLifecycleProvider;
        }

        @Override
        public Context get() {
            // Queried on every get, so a null context surfaces as a NullPointerException with this
            // message when get is called, not at build time.
            return Preconditions.checkNotNull(
                    contextLifecycleProvider.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for getLifecycleProvider; the wildcard type accepts a LifecycleProvider of any
     * event type.
     */
    private static class LifecycleProviderProvider implements Provider<LifecycleProvider<?>> {
        private final ContextLifecycleProvider contextLifecycleProvider;

        LifecycleProviderProvider(ContextLifecycleProvider contextLifecycleProvider) {
            this.contextLifecycleProvider = contextLifecycleProvider;
        }

        @Override
        public LifecycleProvider<?> get() {
            // Same null check as ContextProvider.get, applied to the lifecycle provider on every
            // call.
            return Preconditions.checkNotNull(
                    contextLifecycleProvider.getLifecycleProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
