/*
 * Wires the splash and privacy-dialog activities by hand in Dagger's generated style. A Builder
 * collects a ContextLifecycleProvider and a ServiceModule. initialize then chains factories so
 * that the context and lifecycle from that provider, plus an AuthService that the module builds
 * from an AuthServiceImpl, flow into two presenter injectors. Each presenter provider feeds the
 * members injector for its activity, and the two inject methods only run those injectors.
 */
package com.pelvatix.huijiedan.di;

import android.content.Context;

import com.pelvatix.base.contract.ContextLifecycleProvider;
import com.pelvatix.huijiedan.presenter.DialogFactory;
import com.pelvatix.huijiedan.presenter.DialogMembersInjector;
import com.pelvatix.huijiedan.presenter.AppFactory;
import com.pelvatix.huijiedan.presenter.AppMembersInjector;
import com.pelvatix.huijiedan.presenter.LogoutPresenter;
import com.pelvatix.huijiedan.presenter.AppPresenter;
import com.pelvatix.huijiedan.service.AuthService;
import com.pelvatix.huijiedan.domain.AuthServiceImpl;
import com.pelvatix.huijiedan.domain.ServiceFactory;
import com.pelvatix.huijiedan.domain.ServiceMembersInjector;
import com.pelvatix.huijiedan.data.respository.AppRepository_Factory;
import com.pelvatix.huijiedan.module.ProvidesAppModuleFactory;
import com.pelvatix.huijiedan.module.ServiceModule;
import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity;
import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivityMembersInjector;
import com.pelvatix.huijiedan.ui.activity.SplashActivity;
import com.pelvatix.huijiedan.ui.activity.SplashActivityMembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponent implements ActivityInjector {
    private Provider<Context> contextProvider;
    private Provider<LifecycleProvider<?>> lifecycleProvider;
    /**
     * Supplies the AuthService built by ProvidesAppModuleFactory; both presenter injectors share
     * this one provider.
     */
    private Provider<AuthService>
            apiClientProvider;
    private Provider<AppPresenter> presenterProvider;
    private MembersInjector<AppPresenter> presenterInjector;
    private MembersInjector<AuthServiceImpl> repositoryInjector;
    private Provider<AuthServiceImpl>
            repositoryProvider;
    private MembersInjector<SplashActivity> splashActivityInjector;
    private Provider<LogoutPresenter> dialogPresenterProvider;
    private MembersInjector<LogoutPresenter> dialogPresenterInjector;
    private MembersInjector<PrivacyProtectDialogActivity> privacyDialogInjector;

    public static Builder builder() {
        return new Builder();
    }


    private ActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters, because each assignment reads fields set by earlier lines: repositoryProvider
     * before apiClientProvider, and apiClientProvider before both presenter injectors. Moving a
     * line up would hand null to a factory's create.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.lifecycleProvider = new LifecycleProviderSupplier(builder.baseComponent);
        this.contextProvider = new ContextProvider(builder.baseComponent);
        // AppRepository_Factory feeds the injector that fills AuthServiceImpl's members, and
        // ServiceFactory turns that injector into a provider of AuthServiceImpl.
        this.repositoryInjector =
                ServiceMembersInjector.create(
                        AppRepository_Factory.create());
        this.repositoryProvider =
                ServiceFactory.create(repositoryInjector);
        // The module set on the builder, or the default one that build creates, turns the
        // AuthServiceImpl into the AuthService the presenters receive.
        this.apiClientProvider =
                ProvidesAppModuleFactory.create(
                        builder.activityModule, repositoryProvider);
        this.presenterInjector =
                AppMembersInjector.create(
                        lifecycleProvider,
                        contextProvider,
                        apiClientProvider
                );
        this.presenterProvider =
                AppFactory.create(presenterInjector);
        this.splashActivityInjector =
                SplashActivityMembersInjector.create(presenterProvider);
        // Gets the same three providers as AppPresenter, so both presenters draw from the same
        // context, lifecycle and AuthService sources.
        this.dialogPresenterInjector =
                DialogMembersInjector.create(
                        lifecycleProvider,
                        contextProvider,
                        apiClientProvider
                );
        this.dialogPresenterProvider =
                DialogFactory.create(dialogPresenterInjector);
        this.privacyDialogInjector =
                PrivacyProtectDialogActivityMembersInjector.create(dialogPresenterProvider);
    }

    /**
     * Works only on a component made by build, since the injector field is set in initialize.
     */
    @Override
    public void injectSplash(SplashActivity splashActivity) {
        splashActivityInjector.injectMembers(splashActivity);
    }

    @Override
    public void injectPrivacyDialog(PrivacyProtectDialogActivity privacyDialog) {
        privacyDialogInjector.injectMembers(privacyDialog);
    }

    public static final class Builder {
        private ServiceModule activityModule;

        private ContextLifecycleProvider baseComponent;

        private Builder() {
        }

        /**
         * A missing ServiceModule is replaced with a default instance. A missing
         * ContextLifecycleProvider fails with IllegalStateException, because contextProvider and
         * lifecycleProvider both read from it.
         */
        public ActivityInjector build() {
            if (activityModule == null) {
                this.activityModule = new ServiceModule();
            }
            if (baseComponent == null) {
                throw new IllegalStateException(ContextLifecycleProvider.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        /**
         * Null is rejected here by checkNotNull rather than later in build.
         */
        public Builder serviceModule(ServiceModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * This setter stores the ContextLifecycleProvider that build requires, so calling
         * serviceModule alone is not enough.
         */
        public Builder activityModule(ContextLifecycleProvider baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }


    /**
     * Reads the context from the base provider on every get and throws NullPointerException if it
     * returns null, so a null context surfaces where it is requested.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ContextLifecycleProvider baseComponent;

        ContextProvider(ContextLifecycleProvider baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    baseComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern for the rxlifecycle LifecycleProvider: it is fetched again on each
     * get and rejected when null.
     */
    private static class LifecycleProviderSupplier implements Provider<LifecycleProvider<?>> {
        private final ContextLifecycleProvider baseComponent;

        LifecycleProviderSupplier(ContextLifecycleProvider baseComponent) {
            this.baseComponent = baseComponent;
        }

        @Override
        public LifecycleProvider<?> get() {
            return Preconditions.checkNotNull(
                    baseComponent.getLifecycleProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
