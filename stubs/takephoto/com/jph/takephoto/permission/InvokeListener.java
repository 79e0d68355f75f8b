// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto): asked before a TakePhoto call that needs
// a permission.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
