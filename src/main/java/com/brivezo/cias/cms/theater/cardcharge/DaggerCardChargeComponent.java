/*
 * Wires the card charge screen: the builder takes a CardChargeModule and an AppComponent, build
 * refuses to proceed without either, and inject sets CardChargeActivity's presenter. Each
 * injection makes a new CardChargePresenter from the AppComponent's API service and the view
 * cached for this component's lifetime.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardChargeComponent implements CardChargeComponent {
    private AppComponent appComponent;
    private Provider<CardChargeContract.View> provideCardChargeView$app_oscarReleaseProvider;

    private DaggerCardChargeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck makes the module's view provision run once, so every presenter from this
        // component shares one view.
        this.provideCardChargeView$app_oscarReleaseProvider = DoubleCheck.provider(CardChargeModule_ProvideCardChargeView$app_oscarReleaseFactory.create(builder.cardChargeModule));
    }

    @Override
    public void inject(CardChargeActivity cardChargeActivity) {
        injectCardChargeActivity(cardChargeActivity);
    }

    private CardChargeActivity injectCardChargeActivity(CardChargeActivity cardChargeActivity) {
        // generateAPIService is called on each injection, and a null result throws a
        // NullPointerException here.
        CardChargeActivity_MembersInjector.injectMPresenter(cardChargeActivity, new CardChargePresenter(Preconditions.checkNotNull(this.appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), this.provideCardChargeView$app_oscarReleaseProvider.get()));
        return cardChargeActivity;
    }

    public static final class Builder {
        private CardChargeModule cardChargeModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module is checked before AppComponent, so if both are missing only the module's
         * canonical name appears in the error.
         */
        public CardChargeComponent build() {
            if (this.cardChargeModule == null) {
                throw new IllegalStateException(CardChargeModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCardChargeComponent(this);
        }

        public Builder cardChargeModule(CardChargeModule cardChargeModule) {
            this.cardChargeModule = Preconditions.checkNotNull(cardChargeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Nulls are refused when set, so build only has to detect a setter that was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
