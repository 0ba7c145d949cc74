/*
 * Holder for a provider list response: a status string and a list of ProviderData. toString prints
 * both, with the list rendered through its own toString.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.model.provider;

import java.util.ArrayList;

public class GetProviderModel {
	public ArrayList<ProviderData> getData() {
		return data;
	}

	public void setData(ArrayList<ProviderData> data) {
		this.data = data;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	private ArrayList<ProviderData> data;

    private String Status;

    @Override
    public String toString()
    {
        return "ClassPojo [Status = "+Status+", data = "+data+"]";
    }

}
