/*
 * Builds the tab set for a home screen from a list of menu entries. Each entry becomes a fragment,
 * picked by its typeId and for some types also by its styleId, and a title taken from its menu
 * name. The view set in the constructor then receives both in one setNavigation call. Index 0 is
 * always a fixed first tab, and the fragment at index k always pairs with titles[k]. onDestroy
 * clears the view reference that setConfig relies on, so setConfig has to run before onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.HomeListFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.gov.GovernmentFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.sunny.CYSunnyFragment;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.GoodLifeFragment;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextFragment;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.politician.PoliticianFragment;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListMainFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.ticket.TicketHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl implements HomeContract.HomeViewPresenter {

	/**
	 * Receives the built navigation. It is null after onDestroy.
	 */
	private HomeContract.HomeView homeView;

	public HomePresenterImpl(HomeContract.HomeView homeView) {
		this.homeView= homeView;
	}

	@Override
	public void onDestroy() {
		// Dropping the reference lets the view be released. setConfig has no view to call after
		// this point.
		homeView = null;
	}

	@Override
	public void setConfig(final List<AppConfigBean.ThreeMenus> datas) {
		// The list is raw, and its order is the tab order: the fragment added k-th pairs with
		// titles[k].
		List listFragments = new ArrayList<>();
		String[] titles = null;
		// A null or empty list yields a single tab: a HomeListFragment under the fixed first
		// title.
		if(null == datas || datas.size() == 0){
			listFragments.add(new HomeListFragment());
			titles = new String[1];
			titles[0] = "推荐";
		}else {
			listFragments.add(new HomeFragment());
			// There is one extra slot for the fixed first title. For example, 3 entries give 4
			// titles and 4 fragments.
			titles = new String[datas.size() + 1];
			titles[0] = "推荐";
			for (int i = 0; i < datas.size(); i++) {
				AppConfigBean.ThreeMenus threeMenus = datas.get(i);
				titles[i + 1] = threeMenus.getMenuName();
				// Every branch, including both defaults, adds exactly one fragment, so the
				// fragment list stays aligned with titles. A typeId with no case gets a
				// TextFragment.
				switch (threeMenus.getTypeId()){
					case 1:
						// For type 1, style 1 gives a TextFragment. Any other style passes
						// secondId as a string to ProgramFragment, so a secondId of 42 becomes
						// "42".
						if(threeMenus.getStyleId() == 1){
							listFragments.add(new TextFragment());
						}else {
							listFragments.add(ProgramFragment.newInstance(threeMenus.getSecondId() + "", "1"));
						}
						break;
					case 2://活动
						listFragments.add(ActivityListFragment.newInstance(null));
						break;
					case 3://直播
						listFragments.add(LiveListFragment.newInstance(null));
						break;
					case 4://端标题
						listFragments.add(TitleNewsFragment.newInstance(null, threeMenus.getUrl()));
						break;
					case 6://新闻列表
						listFragments.add(NewListFragment.newInstance(threeMenus.getUrl()));
						break;
					case 7://生活
						listFragments.add(GoodLifeFragment.newInstance());
						break;
					case 9:
						// Within type 9, styleId chooses the list fragment. Other styles get a
						// TextFragment, as other typeIds do.
						switch (threeMenus.getStyleId()){
							case 1:
								listFragments.add(TownListFragment.newInstance(null, threeMenus.getUrl()));
								break;
							case 2:
								listFragments.add(GovernmentListFragment.newInstance(null, threeMenus.getUrl()));
								break;
							case 3:
								listFragments.add(SpecialListFragment.newInstance(null, threeMenus.getUrl(), false));
								break;
							case 4:
								listFragments.add(Town3ListFragment.newInstance(null, threeMenus.getUrl()));
								break;
							default:
								listFragments.add(new TextFragment());
								break;
						}
						break;
					case 10://图文页面
						listFragments.add(TeleTextFragment.newInstance(""));
						break;
					case 12:
						// Types 12, 13 and 14 all build a MixLiveListFragment and differ only in
						// the second argument: "", "2" and "1".
						listFragments.add(MixLiveListFragment.newInstance(null, ""));
						break;
					case 13:
						listFragments.add(MixLiveListFragment.newInstance(null, "2"));
						break;
					case 14:
						listFragments.add(MixLiveListFragment.newInstance(null, "1"));
						break;
					case 15:
						listFragments.add(Town2ListMainFragment.newInstance(threeMenus.getUrl()));
						break;
					case 16:
						listFragments.add(ActivityTempFragment.newInstance("", false, 1));
						break;
					case 22://新直播
						listFragments.add(NewLiveListFragment.newInstance());
						break;
					case 28:
						listFragments.add(PoliticianFragment.newInstance());
						break;
					case 29:
						listFragments.add(PracticeNewHomeFragment.newInstance(threeMenus.getUrl(), threeMenus.getMenuName(), true));
						break;
					case 33:
						// Type 33 uses the three-argument TownListFragment factory with an empty
						// first argument, while type 9 style 1 uses the two-argument one with
						// null.
						listFragments.add(TownListFragment.newInstance("", threeMenus.getUrl(), 1));
						break;
					case 34:
						listFragments.add(GovernmentFragment.newInstance());
						break;
					case 35:
						listFragments.add(CYSunnyFragment.newInstance());
						break;
					case 38://票务
						listFragments.add(TicketHomeFragment.newInstance());
						break;
					default:
						listFragments.add(new TextFragment());
						break;
				}
			}
		}

		// Both lists reach the view together, after every entry has been turned into a tab.
		homeView.setNavigation(listFragments, titles);

	}
}
