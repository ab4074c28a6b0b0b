/*
 * Wires a TabOurFragment's presenter. The Builder collects a TabOurModule and an
 * APIServiceComponent, build checks that both are present, and initialize turns the module's view
 * into a cached provider. inject then creates a fresh OurPresenter from the API service and that
 * view and stores it in the fragment. Both builder setters must be called before build.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTabOurComponent implements TabOurComponent {
	private APIServiceComponent aPIServiceComponent;
	
	private Provider<TabOurContract.View> provideTabOurViewProvider;
	
	private DaggerTabOurComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
	    return new Builder();
	}
	  
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
	    this.aPIServiceComponent = builder.aPIServiceComponent;
	    
	    // DoubleCheck wraps the module factory so the view is fetched once and the same instance
	    // comes back on every later get, matching the scope on provideView.
	    this.provideTabOurViewProvider =
	        DoubleCheck.provider(TabOurModule_ProvideTabOurViewFactory.create(builder.tabOurModule));
	}

	@Override
	public void inject(TabOurFragment tabOurFragment) {
		injectTabOurFragment(tabOurFragment);
	}

	@SuppressWarnings("unused")
	private TabOurFragment injectTabOurFragment(TabOurFragment tabOurFragment) {
		
		// A new OurPresenter is built on each inject call. If the upstream component returns a
		// null API service, Preconditions throws a NullPointerException carrying this message.
		TabOurFragment_MembersInjector.injectMOurPresenter(tabOurFragment, new OurPresenter(Preconditions
		        .checkNotNull(
		          aPIServiceComponent.generateAPIService(),
		          "Cannot return null from a non-@Nullable component method"),
		        provideTabOurViewProvider.get()));
		
		return tabOurFragment;
	}

	public static final class Builder{
		private TabOurModule tabOurModule;
		private APIServiceComponent aPIServiceComponent;
		
		private Builder() {
		}
		
		public TabOurComponent build(){
			// Both checks run in build, so a skipped setter call fails at once with that type's
			// name instead of later during inject.
			if (tabOurModule == null) {
		        throw new IllegalStateException(TabOurModule.class.getCanonicalName()
		            + " must be set");
		    }
		    if (aPIServiceComponent == null) {
		        throw new IllegalStateException(APIServiceComponent.class.getCanonicalName()
		            + " must be set");
		    }
		    return new DaggerTabOurComponent(this);
		}
		
		public Builder tabOurModule(TabOurModule module){
			this.tabOurModule = Preconditions.checkNotNull(module);
			return this;
		}
		
		public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent){
			this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
			return this;
		}
	}

}
