/*
 * Shows the main layout and queues a sticker index update that uses the cache on every onCreate,
 * including recreations after configuration changes.
 */
package com.drarino.gboard;

import android.os.Bundle;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrarinoStickerIndexingService.enqueueUpdate(this, false);
    }
}
