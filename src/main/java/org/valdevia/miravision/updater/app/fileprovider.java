/*
 * Keeps a folder named shared under main._xui's default folder, created by _initialize, and turns
 * a file name in that folder into a content URI whose authority is the package name plus
 * .provider.
 */
package org.valdevia.miravision.updater.app;

import anywheresoftware.b4a.BA;

public class fileprovider {
public BA ba;
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(main._xui.getDefaultFolder(),"shared");
new java.io.File(_sharedfolder).mkdirs();
return "";
}
// A content URI through which another app, granted it, reads the file in the shared folder.
public Object  _getfileuri(String _filename) throws Exception{
return androidx.core.content.FileProvider.getUriForFile(ba.context,ba.context.getPackageName()+".provider",new java.io.File(_sharedfolder,_filename));
}
}
