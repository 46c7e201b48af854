// Adapter: base.BaseComponentActivity is androidx's AppCompatActivity under the name the first
// commit extends.
package base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseComponentActivity extends AppCompatActivity {}
