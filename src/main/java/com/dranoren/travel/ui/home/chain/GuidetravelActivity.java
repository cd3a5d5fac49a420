/*
 * Opens with a category id in the "catId" extra; init sets the title and adds that category's
 * fragment into fl_guidetravel. instance() is the way in and builds the intent with that extra.
 * TravelFragment serves one category, while FollowTeamFragment and FreeTeamFragment each serve
 * two, told apart by the tag set on them before they are added.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.fragment.FollowTeamFragment;
import com.dranoren.travel.ui.home.fragment.FreeTeamFragment;
import com.dranoren.travel.ui.home.fragment.TravelFragment;

/**
 * The screen of one home page category (Constants.IndexIdsValue): tours (1) show TravelFragment;
 * group tours (4) and destination tours (6) show FollowTeamFragment; free tours (5) and nearby
 * trips (7) show FreeTeamFragment. The tag tells a fragment which lists and adverts to ask for.
 */
public class GuidetravelActivity extends BaseAct {

    /**
     * The extra key must match the one init reads.
     */
    public static void instance(Context context, int catId) {
        Intent intent = new Intent(context, GuidetravelActivity.class);
        intent.putExtra("catId", catId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guidetravel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        Fragment fragment;
        // A missing extra reads as 0.
        switch (getIntent().getIntExtra("catId", 0)) {
            case Constants.IndexIdsValue.travelId:
                setTitle(getString(R.string.guidetravel_travel));
                fragment = new TravelFragment();
                break;
            case Constants.IndexIdsValue.togetherId:
                setTitle(getString(R.string.guidetravel_together));
                FollowTeamFragment together = new FollowTeamFragment();
                // setTag runs before the transaction, so the tag is in place by the time the
                // fragment starts.
                together.setTag("aaa1");
                fragment = together;
                break;
            case Constants.IndexIdsValue.destinationId:
                setTitle(getString(R.string.guidetravel_destination));
                FollowTeamFragment destination = new FollowTeamFragment();
                destination.setTag("aaa2");
                fragment = destination;
                break;
            case Constants.IndexIdsValue.freeId:
                setTitle(getString(R.string.guidetravel_free));
                FreeTeamFragment free = new FreeTeamFragment();
                free.setTag("aaa3");
                fragment = free;
                break;
            case Constants.IndexIdsValue.perimeterId:
                setTitle(getString(R.string.guidetravel_perimeter));
                FreeTeamFragment perimeter = new FreeTeamFragment();
                perimeter.setTag("aaa4");
                fragment = perimeter;
                break;
            default:
                // An unknown id returns before any transaction, leaving the title unset and the
                // container empty.
                return;
        }
        // commit() schedules the add; the fragment attaches after init returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guidetravel, fragment).commit();
    }
}
