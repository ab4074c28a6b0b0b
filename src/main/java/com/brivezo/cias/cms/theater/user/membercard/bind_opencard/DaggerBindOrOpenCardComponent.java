/*
 * Puts together the bind or open card screen from an APIServiceComponent and a
 * BindOrOpenCardModule. The Builder must receive both before build(), and each is checked for
 * null. inject() builds a new presenter from the service and from the view, cinema and card
 * product the module provides, then stores it in the activity through
 * BindOrOpenCardActivity_MembersInjector.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerBindOrOpenCardComponent implements BindOrOpenCardComponent {
    private BindOrOpenCardModule module;

    private APIServiceComponent apiServiceComponent;

    private DaggerBindOrOpenCardComponent(Builder builder) {
        configure(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void configure(Builder builder) {

        this.apiServiceComponent = builder.apiServiceComponent;


        this.module = builder.module;

    }

    @Override
    public void inject(BindOrOpenCardActivity activity) {
        injectActivity(activity);
    }

    private BindOrOpenCardActivity injectActivity(BindOrOpenCardActivity instance) {
        // Arguments follow the presenter constructor's order, and a null from any provider method
        // throws with the given message. Each inject call creates a new presenter.
        BindOrOpenCardActivity_MembersInjector.injectMPresenter(instance, new BindOrOpenCardPresenter(Preconditions.checkNotNull(apiServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.provideBindCardView(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(module.provideCiname(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(module.provideCardProduct(), "Cannot return null from a non-@Nullable @Provides method")));
        return instance;
    }



    public static final class Builder {
        private BindOrOpenCardModule module;

        private APIServiceComponent apiServiceComponent;

        private Builder() {
        }

        /**
         * Fails with the name of whichever part is missing; the module is checked first.
         */
        public BindOrOpenCardComponent build() {
            if (module == null) {
                throw new IllegalStateException(BindOrOpenCardModule.class.getCanonicalName() + " must be set");
            }
            if (apiServiceComponent == null) {
                throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindOrOpenCardComponent(this);
        }

        public Builder bindOrOpenCardModule(BindOrOpenCardModule module) {
            // Setters reject null at once, so the checks in build() only catch parts that were
            // never set.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {
            this.apiServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
            return this;
        }
    }
}
