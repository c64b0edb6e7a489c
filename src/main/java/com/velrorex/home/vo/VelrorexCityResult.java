/*
 * Pairs the call's Result with a single city, which stays null until setVelrorexCity is called.
 */
package com.velrorex.home.vo;

import com.velrorex.util.Result;

/**城市信息**/
public class VelrorexCityResult {

	Result result;
	VelrorexCity velrorexCity;
	
	public void setResult(Result result) {
		this.result = result;
	}
	public VelrorexCity getVelrorexCity() {
		return velrorexCity;
	}
	public void setVelrorexCity(VelrorexCity velrorexCity) {
		this.velrorexCity = velrorexCity;
	}
	
}
