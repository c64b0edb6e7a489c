/*
 * Pairs a Result with a Specialty object through plain getters and setters; getSpecialty and
 * setSpecialty read and write the field called specialtyList.
 */
package com.velrorex.city.vo;

import com.velrorex.util.Result;

public class ThemeSpecialty {
	Result result;
	Specialty specialtyList;
	public Result getResult() {
		return result;
	}
	public void setResult(Result result) {
		this.result = result;
	}
	public Specialty getSpecialty() {
		return specialtyList;
	}
	public void setSpecialty(Specialty specialtyList) {
		this.specialtyList = specialtyList;
	}

}
