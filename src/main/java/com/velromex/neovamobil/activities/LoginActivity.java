/*
 * Login screen: it asks for a phone number and a ticked consent box, then hands the number to
 * LoginService. The progress bar and image are public so Utility's warning dialog can flip them
 * back. Every rejection path hides the bar and shows the image again once OK is pressed. onCreate
 * must bind both views before onResume touches them.
 */
package com.velromex.neovamobil.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.web_services.LoginService;

public class LoginActivity extends AppCompatActivity {

    /**
     * Visible while a login attempt is in progress; otherwise hidden, with img1 shown in its
     * place.
     */
    public ProgressBar pb;
    public ImageView img1;

    @Override
    protected void onResume()
    {
        // Each return to the screen clears the number field, so a previous entry is not kept.
        final EditText editText = (EditText) findViewById(R.id.editText);
        editText.setText(null);
        final CheckBox kvkkCheckBox = (CheckBox)findViewById(R.id.checkKvkk);
        final TextView kvkkTextView = (TextView) findViewById(R.id.textKvkk);
        // The box's own label is emptied; the separate TextView carries the consent text.
        kvkkCheckBox.setText("");
        String htmlString=
                "Örnek Şirket’e bu platform üzerinden gönderdiğiniz kişisel veriler, 6698 sayılı Kanun gereğince şirketimiz bünyesinde gönderme amacınız doğrultusunda işlenecektir. Kişisel verilerinizle ilgili haklarınız ve başvurularınız için <a href='http://www.company.example/bilgilendirmeler/kisisel-verilerin-korunmasi'>Örnek Şirket Kişisel Verilerin Korunması sayfasını</a> ziyaret edebilirsiniz. Kişisel Verilerin Korunması Kanunu İle İlgili Bilgilendirme’yi okudum ve kabul ediyorum.";
        // Html.fromHtml turns the anchor into a link span and LinkMovementMethod makes it
        // tappable, while the rest of the text stays plain.
        kvkkTextView.setText(Html.fromHtml(htmlString));
        kvkkTextView.setClickable(true);
        kvkkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        super.onResume();
        // Resetting to idle here means that returning to the screen always shows the image, not
        // the spinner.
        pb.setVisibility(View.GONE);
        img1.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        this.pb=(ProgressBar)findViewById(R.id.progressBar1);

        this.img1=(ImageView)findViewById(R.id.imageView1);

        pb.setVisibility(ProgressBar.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.menu_login, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item is consumed here with no action.
        return true;
    }


    /**
     * Shows the spinner first, then needs the consent box ticked and at least 10 digits before
     * calling LoginService.
     */
    public void onLoginButtonTap(View view)
    {
        // The spinner appears before any validation, so each failing branch below must restore it;
        // checkConnection's dialog does so through Utility.
        pb.setVisibility(ProgressBar.VISIBLE);
        img1.setVisibility(ImageView.GONE);

        EditText editText = (EditText) findViewById(R.id.editText);

        String phoneNumber = editText.getText().toString();
        final CheckBox kvkkCheckBox = (CheckBox)findViewById(R.id.checkKvkk);
        if(kvkkCheckBox.isChecked())
        {
            // Only digits count toward the 10, not spaces or brackets typed between them.
            if ( phoneNumber.replaceAll("\\D", "").length() < 10 ) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                alertDialog.setTitle(getResources().getString(R.string.header_warning));

                String message = getResources().getString(R.string.warning_missed_number);

                alertDialog.setMessage(message);

                alertDialog.setPositiveButton(getResources().getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                pb.setVisibility(ProgressBar.GONE);
                                img1.setVisibility(ImageView.VISIBLE);

                            }
                        });

                alertDialog.create().show();

            } else if ( Utility.checkConnection(this) ) {

                LoginService loginService = new LoginService(this);

                // The field text is passed exactly as typed, with any brackets and spaces still in
                // it.
                loginService.execute(phoneNumber);
            }
        }

        else {
            // Without consent nothing else is checked; the dialog asks for the box and its OK
            // restores the idle state.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setTitle(getResources().getString(R.string.header_warning));

            String message = getResources().getString(R.string.select_kvkk);

            alertDialog.setMessage(message);

            alertDialog.setPositiveButton(getResources().getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                            pb.setVisibility(ProgressBar.GONE);
                            img1.setVisibility(ImageView.VISIBLE);

                        }
                    });

            alertDialog.create().show();
        }
    }

}
