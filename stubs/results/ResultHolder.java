// Stands in for a loader's result holder: live data the folder list observes.
package results;

import androidx.lifecycle.MutableLiveData;

public class ResultHolder extends MutableLiveData<Object> {
}
