/*
 * Android screen that only inflates the activity_files_view layout when it is created and adds no
 * behavior of its own.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FilesViewActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_view);
    }
}
