/*
 * Form for submitting a quote. The spinner lists the Categories array, and the send button checks
 * that nick and quote text are filled before showing a success toast and closing the screen.
 */
package calrotor.ohquotes;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.calrotor.ohquotes.R;

public class SendQuoteActivity extends BaseActivity {
  EditText mTxQuote;
  EditText mTxNick;
  Spinner mCbCategoria;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_sendquote);

    mTxQuote = (EditText) findViewById(R.id.sendquote_txquote);
    mTxNick = (EditText) findViewById(R.id.sendquote_txnick);
    mCbCategoria = (Spinner) findViewById(R.id.sendquote_cbcategoria);

    // The spinner uses the platform simple item layout when closed and the dropdown layout for its
    // open list.
    ArrayAdapter<String> adapterCategorias = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
        getResources().getStringArray(R.array.Categories));
    adapterCategorias.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mCbCategoria.setAdapter(adapterCategorias);
  }

  @Override
  protected void onResume() {
    super.onResume();
    track(getLocalClassName());
  }

  /**
   * Action for Send button clicked
   *
   * @param v View clicked
   */
  public void btSendClick(View v) {
    // Checks run in order, nick first, so each tap shows at most one prompt. Only an exactly empty
    // string is rejected, so text of only spaces passes.
    if (mTxNick.getText().toString().equals("")) {
      Toast.makeText(this, "Please, insert your nick.", Toast.LENGTH_LONG).show();
    } else if (mTxQuote.getText().toString().equals("")) {
      Toast.makeText(this, "Please, fill the quote.", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this, "Your message was successfully sent.", Toast.LENGTH_LONG).show();
      // Finishing returns to the screen that started this form.
      finish();
    }
  }
}
