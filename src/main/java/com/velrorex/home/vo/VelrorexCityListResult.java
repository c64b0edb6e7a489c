/*
 * Pairs the call's Result with the list of cities; the list reference is stored and returned
 * without copying.
 */
package com.velrorex.home.vo;

import com.velrorex.util.Result;

import java.util.List;

/**城市列表**/
public class VelrorexCityListResult {

	Result result;
	List<VelrorexCity> lsVelrorexCity;
	
	public void setResult(Result result) {
		this.result = result;
	}
	public List<VelrorexCity> getLsVelrorexCity() {
		return lsVelrorexCity;
	}
	public void setLsVelrorexCity(List<VelrorexCity> lsVelrorexCity) {
		this.lsVelrorexCity = lsVelrorexCity;
	}
	
}
