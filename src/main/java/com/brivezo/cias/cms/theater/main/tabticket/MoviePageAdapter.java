/*
 * Supplies pages to a FragmentPagerAdapter from a list of TicketLabelContent entries. The page
 * count is the list size, and position n gives the n-th entry's fragment from getPager and its
 * title from getLabelMsg. The list is kept by reference, so changes its owner makes to it show
 * through.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivezo.cias.cms.theater.common.datamodel.TicketLabelContent;

import java.util.List;

public class MoviePageAdapter extends FragmentPagerAdapter {
  private final List<TicketLabelContent<Fragment>> labelContents;

  public MoviePageAdapter(FragmentManager fm, List<TicketLabelContent<Fragment>> labelContents) {
    super(fm);
    this.labelContents = labelContents;
  }

  @Override
  public Fragment getItem(int position) {
    return getLabelContent(position).getPager();
  }

  @Override
  public int getCount() {
    return labelContents.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return getLabelContent(position).getLabelMsg();
  }

  /**
   * position must lie in 0..size-1; any other value makes List.get throw
   * IndexOutOfBoundsException.
   */
  private TicketLabelContent<Fragment> getLabelContent(int position) {
    return labelContents.get(position);
  }
}
