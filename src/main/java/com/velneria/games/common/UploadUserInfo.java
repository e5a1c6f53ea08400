/*
 * Registers a Lua function named uploadUserInfo whose invoke reads no arguments and returns 0, so
 * Lua gets no values; the role fields keep their empty defaults.
 */
package com.velneria.games.common;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class UploadUserInfo implements NamedJavaFunction {

	private String TAG = "UploadUserInfo";
	private String roleId = "";
	private String roleLevel = "";
	private String serviceAreaId = "";
	private String serviceAreaName = "";
	private String roleName = "";

	@Override
	public String getName() {
		return "uploadUserInfo";
	}

	@Override
	public int invoke(LuaState L) {
		return 0;
	}

}
