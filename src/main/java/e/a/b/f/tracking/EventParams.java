/*
 * Collects event parameters in an Android Bundle under the keys content_type and item_id. Setting
 * a key again overwrites its earlier value.
 */
package e.a.b.f.tracking;

import android.os.Bundle;

public final class EventParams {
  private final Bundle bundle = new Bundle();

  public final void setContentType(String type) {
    bundle.putString("content_type", type);
  }

  public final void setItemId(String itemId) {
    bundle.putString("item_id", itemId);
  }

  public final Bundle getBundle() {
    return bundle;
  }

}
