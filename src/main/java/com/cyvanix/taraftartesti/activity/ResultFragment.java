/*
 * Shows the end-of-quiz score. The true and false counts arrive in the fragment arguments, and
 * initViews turns the true count into a percentage for the circular progress bar and the text
 * views. A message is then picked from the true count. The home button closes the hosting activity
 * and starts MainActivity again.
 */
package com.cyvanix.taraftartesti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kd.progressbar.SimpleCircularProgressbar;
import com.cyvanix.taraftartesti.R;

public class ResultFragment extends Fragment{

    private View view;
    private int trueCount;
    private int falseCount;
    private SimpleCircularProgressbar pb;
    private int result;
    private Button home;
    private TextView trueCountTxt, falseCountTxt, congratulations, performance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.result, container, false);
        // Must run before initViews, which derives the score from trueCount; with no arguments
        // both counts stay 0.
        getTrueAndFalseCountOnBundle();
        initViews();
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        return view;
    }

    private void getTrueAndFalseCountOnBundle() {
        Bundle b = getArguments();
        if (b != null && b.size() > 0) {
            trueCount = b.getInt("truecount");
            falseCount = b.getInt("falsecount");
        }
    }

    private void initViews() {
        // Each correct answer is worth 10 points, so ten correct give 100; 7 correct gives 70,
        // shown as "%70".
        result = trueCount * 10;
        home = (Button) view.findViewById(R.id.home);
        trueCountTxt = (TextView) view.findViewById(R.id.true_count);
        falseCountTxt = (TextView) view.findViewById(R.id.false_count);
        congratulations = (TextView) view.findViewById(R.id.congratulations);
        performance = (TextView) view.findViewById(R.id.performance);
        pb = (SimpleCircularProgressbar)view.findViewById(R.id.progress_bar);
        pb.setProgress(result);
        performance.setText(getResources().getString(R.string.result) + "\n%" + result);
        trueCountTxt.setText(getResources().getString(R.string.true_count) + " : " + trueCount);
        falseCountTxt.setText(getResources().getString(R.string.false_count) + " : " + falseCount);
        setCongratulations();
    }

    private void setCongratulations() {
        // 9 or 10 correct gets the congratulation text and 0 correct gets the all-wrong text in
        // the false colour; any other count leaves the view as the layout defines it.
        if(trueCount > 8){
            congratulations.setText(getResources().getString(R.string.congratulations));
        }
        if(trueCount == 0){
            congratulations.setText(getResources().getString(R.string.all_question_false));
            congratulations.setTextColor(getResources().getColor(R.color.false_back));
        }
    }
}
