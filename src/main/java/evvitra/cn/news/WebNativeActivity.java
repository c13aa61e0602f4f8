/*
 * Hosts the news web fragment: reads the "url" extra, gets the matching fragment from
 * EvvitraNewsManager and places it in web_container.
 */
package evvitra.cn.news;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import evvitra.cn.news.core.EvvitraNewsManager;

public class WebNativeActivity extends AppCompatActivity  {
    public String url;
    public EvvitraWebFragment evvitraWebFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_native);

        url = getIntent().getStringExtra("url");
        evvitraWebFragment = EvvitraNewsManager.getInstance().getEvvitraWebFragment(url);
        // replace removes any fragment already in web_container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_container,evvitraWebFragment).commit();
    }
}
