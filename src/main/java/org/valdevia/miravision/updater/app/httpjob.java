/*
 * Carries one GET request and its outcome. The download methods hand the job to httputils2service,
 * whose worker sets _success, _response and, on success, _body before JobDone is raised.
 * _initialize keeps the BA that event needs, so it must run first. _getinputstream wraps _body, so
 * it needs a successful job and must come before _release.
 */
package org.valdevia.miravision.updater.app;

import anywheresoftware.b4a.BA;

public class httpjob {
public BA ba;
public boolean _success = false;
public anywheresoftware.b4h.okhttp.OkHttpResponse _response = null;
public byte[] _body = null;
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
return "";
}
public String  _download(String _link) throws Exception{
httputils2service._submitjob(this,_link);
return "";
}
// params: name, value, name, value... sent as the query string.
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
// The array is read in name and value pairs and needs an even length: {"q","a b","n","1"} gives
// link?q=a+b&n=1.
for (int i = 0; i < _parameters.length; i += 2) {
_sb.append(i == 0 ? "?" : "&").append(java.net.URLEncoder.encode(_parameters[i],"UTF8")).append("=").append(java.net.URLEncoder.encode(_parameters[i + 1],"UTF8"));
}
return _download(_sb.toString());
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(new java.io.ByteArrayInputStream(_body));
return _in;
}
public String  _release() throws Exception{
_body = null;
return "";
}
}
