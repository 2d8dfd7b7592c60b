/*
 * Full-screen activity showing a grid of other apps with a yes/no prompt. The list lives in the
 * static CC.liveMoreAppDatas, and CC.moreAppsToFetch marks whether it still has to be loaded, so
 * it survives across visits. onCreate either posts a category request to a remote JSON endpoint
 * and parses the reply into MoreAppData records, or reuses the cached list; either way
 * loadRecycler fills a three-column grid. The no button opens MainActivity and finishes, the yes
 * button only finishes, and back is ignored.
 */
package com.fast.hdvideo.converter.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fast.hdvideo.converter.pstr.ui.CC;
import com.fast.hdvideo.converter.pstr.ui.MainActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {
    private RecyclerView mMoreAppRecycler;
    private MoreAppAdapter mMoreAppAdapter;
    ArrayList<MoreAppData> moreAppDatas;
    ImageView iv_no, iv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.moreapps);
        iv_no= (ImageView) findViewById(R.id.iv_no);
        iv_yes= (ImageView) findViewById(R.id.iv_yes);


        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);


        // With a fetch pending and a network up, the flag is cleared before the request so a later
        // onCreate won't start another one; a failed parse sets it back.
        if (CC.moreAppsToFetch) {
            if (isOnline()) {
                CC.moreAppsToFetch = false;
                fetchMoreApps();



            }

        } else {
            // Offline with a cached list: show it without any network call.
            if (!isOnline() && CC.liveMoreAppDatas !=null) {
                loadRecycler();


            } else {


                if (CC.moreAppsToFetch) {
                    try {
                        CC.moreAppsToFetch = false;
                        fetchMoreApps();
                    } catch (Exception e) {

                    }
                } else {
                    // Otherwise show the cached list if there is one; with no cache the grid stays
                    // empty.
                    try {
                        if (CC.liveMoreAppDatas != null) {
                            loadRecycler();
                        }
                    } catch (Exception e) {

                    }

                }

            }








        }
    }


    private void fetchMoreApps() {


        // Requests only when nothing is cached and the network is up; otherwise it falls back to
        // any cached list.
        if (CC.liveMoreAppDatas == null && isOnline()) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The category pair from CC goes in the POST body as a form parameter.
            params.put(CC.TAG_KEY_CATEGORY, CC.TAG_VALUE_CATEGORY);


            client.post("http://apps.example/more-apps/json.php", params, new TextHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {

                    try {

                        JSONObject jsonObj = new JSONObject(res);
                        // Getting JSON Array node
                        JSONArray results = jsonObj.getJSONArray(CC.TAG_ARRAY);
                        // The cache is replaced only after the reply parses as an object holding
                        // the array; each element needs string logo and link_path keys, or
                        // getString throws.
                        CC.liveMoreAppDatas = new ArrayList<MoreAppData>();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject catObj = results.getJSONObject(i);
                            MoreAppData currentRecord = new MoreAppData();
                            currentRecord.setLogo(catObj.getString("logo"));
                            currentRecord.setLink(catObj.getString("link_path"));
                            CC.liveMoreAppDatas.add(currentRecord);
                        }
                        loadRecycler();

                    } catch (Exception e) {
                        // Any parse error drops the partial list and re-arms the fetch flag, so
                        // the next onCreate tries again.
                        CC.liveMoreAppDatas = null;
                        CC.moreAppsToFetch = true;
                    }


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                }


            });


        } else {
            if (CC.liveMoreAppDatas != null) {
                {
                    loadRecycler();
                }


            }


        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only with an active network that is both available and connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                .isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Copies the shared cache into a fresh list so the adapter does not hold the static list
     * itself.
     */
    private void loadRecycler() {

        {
            moreAppDatas = new ArrayList<>();
            for (int i = 0; i < CC.liveMoreAppDatas.size(); i++) {


                if (i < CC.liveMoreAppDatas.size()) {
                    moreAppDatas.add(CC.liveMoreAppDatas.get(i));


                }
            }




            mMoreAppRecycler = (RecyclerView) findViewById(R.id.recycler_more);

            // Tells RecyclerView that item changes never resize the view itself, so it can skip
            // relayout.
            mMoreAppRecycler.setHasFixedSize(true);
            mMoreAppRecycler.setLayoutManager(new GridLayoutManager(this, 3));


            mMoreAppAdapter = new MoreAppAdapter(moreAppDatas, this);


            mMoreAppRecycler.setAdapter(mMoreAppAdapter);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_no) {
            // No starts MainActivity as a new activity and closes this one.
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.iv_yes) {
            finish();
        }

    }

    /**
     * The empty override ignores the back key, so only the two buttons leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

}
