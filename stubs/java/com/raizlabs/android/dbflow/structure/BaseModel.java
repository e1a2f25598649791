// Stand-in for DBFlow 4's BaseModel: save and delete through the model's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

// No instance fields: Gson writes models into backups, so the adapter is looked up on each call.
@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseModel {
    public void save() {
        ((ModelAdapter) FlowManager.getInstanceAdapter(getClass())).save(this);
    }

    public void delete() {
        ((ModelAdapter) FlowManager.getInstanceAdapter(getClass())).delete(this);
    }
}
