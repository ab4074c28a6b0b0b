/*
 * Builds the card detail injection component. The builder requires an APIServiceComponent before
 * build and checks a CardDetailModules only for non-null. The built component's inject leaves the
 * activity untouched.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.Preconditions;

public final class DaggerCardDetailComponent implements CardDetailComponent {
  private DaggerCardDetailComponent(
      @SuppressWarnings("unused") Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CardDetailActivity activity) {}

  public static final class Builder {

    private APIServiceComponent apIServiceComponent;

    private Builder() {}

    public CardDetailComponent build() {
      // A builder without aPIServiceComponent fails here with an IllegalStateException that names
      // the missing type, not later at injection.
      if (apIServiceComponent == null) {
        throw new IllegalStateException(APIServiceComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerCardDetailComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *             method is a no-op.
     */
    @Deprecated
    public Builder cardDetailModules(CardDetailModules cardDetailModules) {
      Preconditions.checkNotNull(cardDetailModules);
      return this;
    }

    public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {
      // A null argument throws a NullPointerException at once, so build never sees a null that was
      // set explicitly.
      this.apIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
      return this;
    }
  }
}
