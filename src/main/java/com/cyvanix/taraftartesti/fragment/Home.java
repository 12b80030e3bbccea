/*
 * Lists the teams in a RecyclerView and, on a tap, opens a TestFragment for that team. The tapped
 * row position is passed on as the team code, the same code DatabaseHandler uses to pick a table,
 * so row order must match table order (0 gs, 1 fb, 2 bjk, 3 ts). A quiz opens when questions are
 * already stored or the device is online, since TestFragment downloads them when its table is
 * empty.
 */
package com.cyvanix.taraftartesti.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvanix.taraftartesti.R;
import com.cyvanix.taraftartesti.adapter.MyAdapter;
import com.cyvanix.taraftartesti.database.DatabaseHandler;
import com.cyvanix.taraftartesti.entity.MTeam;
import com.cyvanix.taraftartesti.utils.ConstantValues;
import com.cyvanix.taraftartesti.utils.Helper;
import com.cyvanix.taraftartesti.utils.MyRecyclerViewClickListener;

public class Home extends Fragment{

    private View view;
    private DatabaseHandler handler;
    private FragmentManager fm;
    private MTeam mTeam;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private Fragment fragment;
    /**
     * Drawables shown by MyAdapter; an entry's index becomes the team code passed on click.
     */
    private Integer[] teams = {R.drawable.gss, R.drawable.fbb, R.drawable.bjkk, R.drawable.tss};
    private String[] array = {"Galatasaray Spor Külübü", "Fenerbahçe Spor Külübü",
            "Beşiktaş Spor Külübü", "Trabzonspor Külübü", "FC Barcelona", "Real Madrid CF"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        handler = new DatabaseHandler(getActivity());
        fm = getFragmentManager();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new MyAdapter(teams, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Long presses are received but do nothing; only a tap starts a quiz.
        mRecyclerView.addOnItemTouchListener(new MyRecyclerViewClickListener(getActivity(),
                mRecyclerView, new MyRecyclerViewClickListener.OnItemClickListener() {
            @Override

            public void onItemClick(View view, int position) {
                fragmentTransaction(position);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }}
        ));
    }

    private void fragmentTransaction(int position){
        // The quiz is blocked only when both sources are missing, no stored questions and no
        // network; stored questions allow offline play.
        if (handler.getAllQuestion(position).size() == 0 && !Helper.isOnline(getActivity())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.warning), Toast.LENGTH_LONG).show();
        } else {
            fragment = new TestFragment();
            Bundle bundle = new Bundle();
            // This bundle holds only "team", so the count and tallies TestFragment reads from it
            // come back as 0.
            bundle.putInt("team", position);
            fragment.setArguments(bundle);
            Helper.transaction(fm, fragment, ConstantValues.LAYOUT_ID, ConstantValues.TURKCE);
        }
    }
}
