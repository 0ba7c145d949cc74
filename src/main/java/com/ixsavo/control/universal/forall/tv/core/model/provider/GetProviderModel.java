/*
 * Plain holder for a status string and a list of ProviderData entries, with accessors; toString
 * prints both under the label "ClassPojo", using the list's own toString for data.
 */
package com.ixsavo.control.universal.forall.tv.core.model.provider;

import java.util.ArrayList;

public class GetProviderModel
{
    private String Status;

    private ArrayList<ProviderData> data;

    public ArrayList<ProviderData> getData ()
    {
        return data;
    }

    public void setData (ArrayList<ProviderData> data)
    {
        this.data = data;
    }

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Status = "+Status+", data = "+data+"]";
    }
}
