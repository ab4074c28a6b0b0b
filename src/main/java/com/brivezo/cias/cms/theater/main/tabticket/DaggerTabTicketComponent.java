/*
 * Builds the ticket tab's component from a TabTicketModule and an ITicketDataSource, and fills a
 * TabTicketsFragment's presenter field. The Builder collects both inputs and rejects null in its
 * setters. Its build method rejects a missing input, and the private constructor copies both into
 * the component. inject then creates a fresh TabTicketPresenter from the data source and the
 * module's view, and hands it to TabTicketsFragment_MembersInjector.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;

import dagger.internal.Preconditions;

public final class DaggerTabTicketComponent implements TabTicketComponent {
  private TabTicketModule tabTicketModule;

  private ITicketDataSource iTicketDataSource;

  private DaggerTabTicketComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.iTicketDataSource = builder.iTicketDataSource;
    this.tabTicketModule = builder.tabTicketModule;
  }

  @Override
  public void inject(TabTicketsFragment tabTicketsFragment) {
    injectTabTicketsFragment(tabTicketsFragment);
  }

  private TabTicketsFragment injectTabTicketsFragment(TabTicketsFragment instance) {
    // Each inject call builds a new presenter, so fragments never share one. A null view from
    // provideView throws NullPointerException here, before the field is set.
    TabTicketsFragment_MembersInjector.injectMPresenter(instance, new TabTicketPresenter(iTicketDataSource, Preconditions.checkNotNull(tabTicketModule.provideView(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private TabTicketModule tabTicketModule;

    private ITicketDataSource iTicketDataSource;

    private Builder() {}

    /**
     * Both setters must be called before build, in either order; a missing one raises
     * IllegalStateException naming its type.
     */
    public TabTicketComponent build() {
      if (tabTicketModule == null) {
        throw new IllegalStateException(TabTicketModule.class.getCanonicalName() + " must be set");
      }
      if (iTicketDataSource == null) {
        throw new IllegalStateException(ITicketDataSource.class.getCanonicalName() + " must be set");
      }
      return new DaggerTabTicketComponent(this);
    }

    public Builder tabTicketModule(TabTicketModule tabTicketModule) {
      this.tabTicketModule = Preconditions.checkNotNull(tabTicketModule);
      return this;
    }

    public Builder iTicketDataSource(ITicketDataSource iTicketDataSource) {
      this.iTicketDataSource = Preconditions.checkNotNull(iTicketDataSource);
      return this;
    }
  }
}
