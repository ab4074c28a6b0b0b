/*
 * Declares the fragment-scoped Dagger component that combines TabTicketModule with an
 * ITicketDataSource dependency to fill a TabTicketsFragment's fields.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import com.brivezo.cias.cms.theater.common.FragmentScoped;
import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;

import dagger.Component;

@FragmentScoped
@Component(modules = TabTicketModule.class, dependencies = ITicketDataSource.class)
public interface TabTicketComponent {
  void inject(TabTicketsFragment tabTicketsFragment);
}
