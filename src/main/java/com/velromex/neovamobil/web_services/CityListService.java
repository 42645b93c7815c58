/*
 * Loads cities from the bundled cities.xml asset on a background thread and sorts them by name
 * with Turkish collation. It then puts a prompt entry with an empty code first and passes the list
 * to the owning fragment's refreshCitySpinner. getCityList does the pull parsing, and
 * onPostExecute runs on the UI thread and picks the target by the fragment's exact class. The
 * context is used only to reach the assets; the fragment supplies the prompt string and receives
 * the callback.
 */
package com.velromex.neovamobil.web_services;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.fragments.ReplacementVehicleFragment;
import com.velromex.neovamobil.fragments.ServiceFragment;
import com.velromex.neovamobil.models.City;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CityListService extends AsyncTask<Void, Void, List<City>> {

    private Fragment fragment;
    private Context context;

    public CityListService(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected List<City> doInBackground(Void... params) { //Background thread
        try {
            return getCityList();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<City> cityList) {
        Collections.sort(cityList, new CityComparator());

        // The prompt is inserted after sorting so that it stays at index 0 rather than being
        // sorted by its text.
        cityList.add(0, new City("", fragment.getActivity().getResources().getString(R.string.select_il)));

        // getClass() == compares exact classes, so a subclass of either fragment is sent nothing.
        if (fragment.getClass() == ServiceFragment.class) {
            ((ServiceFragment) fragment).refreshCitySpinner(cityList);
        }

        if (fragment.getClass() == ReplacementVehicleFragment.class) {
            ((ReplacementVehicleFragment) fragment).refreshCitySpinner(cityList);
        }
    }

    public List<City> getCityList() throws IOException, XmlPullParserException {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            // Try-with-resources closes the asset stream. Any exception while opening or parsing
            // is printed, and the method then returns null instead of throwing.
            try (InputStream is = assetManager.open("cities.xml")) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                // A null encoding lets the parser take the encoding from the XML declaration.
                parser.setInput(is, null);

                int eventType = parser.getEventType();
                City city = null;
                String currentTag = null;
                List<City> cityArrayList = new ArrayList<>();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            currentTag = parser.getName();

                            // A new City is created at each city start tag and added at its end
                            // tag, so the list keeps file order until onPostExecute sorts it. Text
                            // under code and name tags fills the current city.
                            if (currentTag.equals("city")) {
                                city = new City();
                            }

                            break;

                        case XmlPullParser.END_TAG:
                            String tagname = parser.getName();

                            if ("city".equals(tagname)) {
                                cityArrayList.add(city);
                            }

                            break;

                        case XmlPullParser.TEXT:

                            if (currentTag != null && city != null) {
                                if (currentTag.equals("code")) {
                                    city.setCode(parser.getText());
                                }

                                if (currentTag.equals("name")) {
                                    city.setName(parser.getText());
                                }
                            }

                        default:
                            break;
                    }

                    eventType = parser.next();
                }

                return cityArrayList;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public class CityComparator implements Comparator<City> {
        @Override
        public int compare(City city1, City city2) {
            // PRIMARY strength ignores case. The Turkish rules place letters such as Ç and Ş right
            // after C and S, where plain char order would put them after Z.
            Collator trCollator = Collator.getInstance(new Locale("tr"));
            trCollator.setStrength(Collator.PRIMARY);

            return trCollator.compare(city1.getName(), city2.getName());
        }
    }
}
