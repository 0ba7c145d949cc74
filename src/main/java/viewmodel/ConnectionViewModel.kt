package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether a cast device is connected, for the home content's header (RemotefragmentUpdate). */
class ConnectionViewModel : ViewModel() {
    val isConnected = MutableLiveData(false)
}
