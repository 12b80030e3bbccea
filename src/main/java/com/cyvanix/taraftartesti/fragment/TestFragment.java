/*
 * Runs one question of a team quiz per fragment instance and chains instances until ten answers
 * have been given. Each instance reads the team, the running count and the true and false tallies
 * from its arguments, then shows a random stored question. If the team's table is empty, Retrieve
 * first downloads the questions and stores them through DatabaseHandler. Tapping an option scores
 * it and locks all four; Next then swaps in a fresh TestFragment with the updated tallies, or
 * ResultFragment once the count reaches ten.
 */
package com.cyvanix.taraftartesti.fragment;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvanix.taraftartesti.R;
import com.cyvanix.taraftartesti.activity.ResultFragment;
import com.cyvanix.taraftartesti.database.DatabaseHandler;
import com.cyvanix.taraftartesti.entity.MQuestion;
import com.cyvanix.taraftartesti.service.ServiceBase;
import com.cyvanix.taraftartesti.utils.ConstantValues;
import com.cyvanix.taraftartesti.utils.CustomViewPager;
import com.cyvanix.taraftartesti.utils.Helper;

import java.util.Random;

public class TestFragment extends Fragment implements View.OnClickListener {

    private Fragment fragment;
    private View view;
    private FragmentManager fm;
    private DatabaseHandler dbHandler;
    private CustomViewPager pager;
    private TextView question;
    private Button next, a, b, c, d;
    private MQuestion[] mQuestions;
    private Random random;
    private int team;
    private int questionPos;
    private int trueCount, falseCount;
    private MediaPlayer player;
    /**
     * Number of answered questions; overwritten from the arguments, where a missing key reads as
     * 0.
     */
    private int count = 1;
    /**
     * Set once an option has been chosen; Next is refused until then.
     */
    private boolean isOnClick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.test_fragment, container, false);
        initViews();
        setAdverstesing();
        // Must come before the table check below, which depends on team.
        getTeamOnBundle();

        if (dbHandler.getAllQuestion(team) != null &&
                dbHandler.getAllQuestion(team).size() > 0) {
            random = new Random();
            // questionPos is drawn anew for each fragment, independent of earlier questions; with
            // 25 stored questions it falls in 0 to 24.
            questionPos = random.nextInt(dbHandler.getAllQuestion(team).size());
            setQuestion();
        } else {
            // An empty table means nothing has been stored yet; Retrieve downloads and stores the
            // questions and then shows one.
            new Retrieve().execute();
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClick) {
                    buttonSetEnabledFalse();
                    // Starting from Home, count begins at 0, so the tenth press of Next raises it
                    // to 10 and opens the result screen.
                    count++;
                    Log.d("TAG", "Count: " + count);
                    goResultActivity();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.not_selected_item), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void setAdverstesing() {
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getTeamOnBundle() {
        Bundle b = getArguments();
        if (b != null && b.size() > 0) {
            // With no "team" key getInt returns 0, so only an explicit -1 skips copying the
            // values.
            if (b.getInt("team", 0) != -1) {
                team = b.getInt("team");
                // Home puts only "team", so count, trueCount and falseCount read 0 on the first
                // question; later instances receive them from goResultActivity.
                count = b.getInt("count");
                Log.d("TAG", "Count first value: " + count);
                trueCount = b.getInt("truecount");
                falseCount = b.getInt("falsecount");
            }
        }
    }

    /**
     * Team codes 0 to 9 each select a service path from ConstantValues; any other code leaves
     * mQuestions unchanged.
     */
    private void getDataOnWebServiceBySubject() {
        if (team == 0) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.GS, MQuestion[].class);
        } else if (team == 1) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.FB, MQuestion[].class);
        } else if (team == 2) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.BJK, MQuestion[].class);
        } else if (team == 3) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.TS, MQuestion[].class);
        } else if (team == 4) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.BARCE, MQuestion[].class);
        } else if (team == 5) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.MADRID, MQuestion[].class);
        } else if (team == 6) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.ARSENAL, MQuestion[].class);
        } else if (team == 7) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.CHELSEA, MQuestion[].class);
        } else if (team == 8) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.MILAN, MQuestion[].class);
        } else if (team == 9) {
            mQuestions = ServiceBase.getDataResult(ConstantValues.JUVENTUS, MQuestion[].class);
        }
    }

    class Retrieve extends AsyncTask<Void, Void, Void> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(getActivity());
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setMessage(getResources().getString(R.string.loading));
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                getDataOnWebServiceBySubject();
                random = new Random();
                // Each question is copied without its id, so addQuestion lets SQLite number the
                // rows.
                for (int i = 0; i < mQuestions.length; i++) {
                    MQuestion question = new MQuestion();
                    question.setTeam(mQuestions[i].getTeam());
                    question.setQuestion(mQuestions[i].getQuestion());
                    question.setA(mQuestions[i].getA());
                    question.setB(mQuestions[i].getB());
                    question.setC(mQuestions[i].getC());
                    question.setD(mQuestions[i].getD());
                    question.setAnswer(mQuestions[i].getAnswer());
                    dbHandler.addQuestion(question, team);
                }
                // The index is chosen from the stored list, which setQuestion reads.
                questionPos = random.nextInt(dbHandler.getAllQuestion(team).size());
            } catch (Exception e) {
                // Any failure while downloading, storing or picking the index, including
                // mQuestions still being null, ends here and makes onPostExecute show the warning.
                mQuestions = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog is dismissed whether or not the download worked; a question is shown only
            // when the questions were stored, else the warning.
            pd.dismiss();
            if(mQuestions != null && mQuestions.length > 0) {
                setQuestion();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.warning), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setQuestion() {
        // Each call re-reads the whole table; questionPos stays in range because it was drawn from
        // the size of this same list.
        question.setText(dbHandler.getAllQuestion(team).get(questionPos).getQuestion());
        a.setText(dbHandler.getAllQuestion(team).get(questionPos).getA());
        b.setText(dbHandler.getAllQuestion(team).get(questionPos).getB());
        c.setText(dbHandler.getAllQuestion(team).get(questionPos).getC());
        d.setText(dbHandler.getAllQuestion(team).get(questionPos).getD());
    }

    public void initViews() {
        fm = getFragmentManager();
        dbHandler = new DatabaseHandler(getActivity());
        pager = (CustomViewPager) getActivity().findViewById(R.id.pager);
        question = (TextView) view.findViewById(R.id.question);
        next = (Button) view.findViewById(R.id.next);
        a = (Button) view.findViewById(R.id.btn1);
        b = (Button) view.findViewById(R.id.btn2);
        c = (Button) view.findViewById(R.id.btn3);
        d = (Button) view.findViewById(R.id.btn4);
        a.setOnClickListener(this);
        b.setOnClickListener(this);
        c.setOnClickListener(this);
        d.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disabling all four options first limits each question to one answer, so a tally is
        // raised at most once per question.
        buttonSetEnabledFalse();
        switch (v.getId()) {
            case R.id.btn1:
                questionIsTrue("a", a, R.mipmap.ta, R.mipmap.fa);
                isOnClick = true;
                break;
            case R.id.btn2:
                questionIsTrue("b", b, R.mipmap.tb, R.mipmap.fb);
                isOnClick = true;
                break;
            case R.id.btn3:
                questionIsTrue("c", c, R.mipmap.tc, R.mipmap.fc);
                isOnClick = true;
                break;
            case R.id.btn4:
                questionIsTrue("d", d, R.mipmap.td, R.mipmap.fd);
                isOnClick = true;
                break;
            default:
                break;
        }
    }

    private void questionIsTrue(String s, Button v, int tResource, int fResource) {
        // The stored answer must equal the option letter "a" to "d" exactly, case included.
        if (dbHandler.getAllQuestion(team).get(questionPos).getAnswer().equals(s)) {
            trueCount++;
            v.setTextColor(getResources().getColor(R.color.true_back));
            v.setCompoundDrawablesWithIntrinsicBounds(tResource, 0, 0, 0);
        } else {
            falseCount++;
            v.setTextColor(getResources().getColor(R.color.false_back));
            v.setCompoundDrawablesWithIntrinsicBounds(fResource, 0, 0, 0);
        }
    }

    private void buttonSetEnabledFalse() {
        a.setEnabled(false);
        b.setEnabled(false);
        c.setEnabled(false);
        d.setEnabled(false);
    }

    private void goResultActivity() {
        // A count of 10 or more ends the quiz; below that, the same team gets another question
        // with the tallies passed along.
        if (count >= 10) {
            fragment = new ResultFragment();
            Bundle bundle = new Bundle();
            Log.d("TAG", "True count: " + trueCount);
            bundle.putInt("truecount", trueCount);
            bundle.putInt("falsecount", falseCount);
            bundle.putInt("team", team);
            fragment.setArguments(bundle);
            // ResultFragment reads only the two tallies from this bundle.
            Helper.transactionWithAnimation(fm, fragment, ConstantValues.LAYOUT_ID, ConstantValues.RESULT);
        } else {
            fragment = new TestFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("count", count);
            bundle.putInt("truecount", trueCount);
            bundle.putInt("falsecount", falseCount);
            bundle.putInt("team", team);
            fragment.setArguments(bundle);
            Helper.transactionWithAnimation(fm, fragment, ConstantValues.LAYOUT_ID, ConstantValues.TEST);
        }
    }
}
