/*
 * Builds a fixed list of eight category icons and the category names from ImageDetails, cuts both
 * into runs of four, keeps the run at this page's position and shows it through
 * SelectCategoryAdapter in a GridView. Icon i is shown with title i, so the drawable order has to
 * follow the category order.
 */
package com.welrevel.coloringbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A page showing a grid of up to four categories, chosen by the page position.
 */
public class ScreenSlidePageFragment extends Fragment {
    private static final String POSITION = "position";
    private static final String CONTENT = "content";

    private List<Integer> listData;
    private List<String> titles = new ArrayList<>();
    private int position;

    /**
     * Passing position through the arguments bundle lets it survive fragment recreation, since
     * onCreate reads it back from there.
     */
    static ScreenSlidePageFragment newInstance(int position, String content) {
        ScreenSlidePageFragment screenSlidePageFragment = new ScreenSlidePageFragment();

        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putString(CONTENT, content);
        screenSlidePageFragment.setArguments(args);

        return screenSlidePageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing position argument falls back to page 0.
        position = requireArguments().getInt(POSITION, 0);
        listData = new ArrayList<>();
        listData.add(R.drawable.menu_icon_abc);
        listData.add(R.drawable.menu_icon_fruit);
        listData.add(R.drawable.menu_icon_vegitable);
        listData.add(R.drawable.menu_icon_wild_animal);
        listData.add(R.drawable.menu_icon_sea_animal);
        listData.add(R.drawable.menu_icon_bird);
        listData.add(R.drawable.menu_icon_transport);
        listData.add(R.drawable.menu_icon_kids);

        for (int i = 0; i < ImageDetails.Companion.getCategoryIds().size(); i++) {
            titles.add(ImageDetails.Companion.getCategoryIds().get(i).getCat_name());
        }

        setDataForGridView();
    }

    private void setDataForGridView()
    {
        List<List<Integer>> responseListData = new LinkedList<>();

        // With eight icons this gives runs 0 to 3 and 4 to 7; the last run is shorter when the
        // count is not a multiple of four. Each run is a subList view of the full list.
        for( int i = 0; i < listData.size(); i += 4 ){
            int lastIndex = (Math.min((i + 4), listData.size()));
            responseListData.add(listData.subList(i, lastIndex));
        }

        List<List<String>> responseTitles = new LinkedList<>();

        for( int i = 0; i < titles.size(); i += 4 ){
            int lastIndex = (Math.min((i + 4), titles.size()));
            responseTitles.add(titles.subList(i, lastIndex));
        }


        // Position 1 keeps icons 4 to 7 and their titles. A position with no run, such as 2 here,
        // leaves both full lists in place; responseTitles needs a run at every index that matches.
        for (int i = 0; i < responseListData.size(); i++) {
            if (position == i)
            {
                listData = responseListData.get(i);
                titles = responseTitles.get(i);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View rootView = inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);


        GridView gridView = rootView.findViewById(R.id.grid_cat);
        // The adapter takes the lists as they stand, so the trimming in onCreate has to happen
        // before this.
        SelectCategoryAdapter selectCategoryAdapter = new SelectCategoryAdapter(getContext(), listData, titles);
        gridView.setAdapter(selectCategoryAdapter);
        selectCategoryAdapter.notifyDataSetChanged();

        return rootView;
    }
}
