/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
