/*
 * Runnable that applies one AppInfoRecord to the AppGuard of a ManagerHolder, with taskType
 * choosing the action. Type 0 processes the record, 1 stores it, 2 stores its consent and may then
 * process it, and any other value resets it. Every branch calls ensureReady on the guard first.
 */
package app.analytics;

public final class TaskRunnable
		implements Runnable {
	
	
	public final int taskType;
	
	
	public final ManagerHolder owner;
	
	
	public final AppInfoRecord request;
	
	public TaskRunnable(ManagerHolder managerHolder, AppInfoRecord appInfoRecord, int taskType) {
		
		this.taskType = taskType;
		if (this.taskType != 1) {
			if (this.taskType != 2) {
				if (this.taskType != 3) {
					this.owner = managerHolder;
					this.request = appInfoRecord;
				} else {
					this.owner = managerHolder;
					this.request = appInfoRecord;
				}
			} else {
				this.owner = managerHolder;
				this.request = appInfoRecord;
			}
		} else {
			this.owner = managerHolder;
			this.request = appInfoRecord;
		}
		
	}
	
	@Override
	public final void run() {
		AppGuard appGuard;
		switch (taskType) {
			case 0:
				appGuard = owner.appGuard;
				appGuard.ensureReady();
				this.owner.appGuard.processRecord(this.request);
				break;
			case 1:
				
				appGuard = owner.appGuard;
				appGuard.ensureReady();
				appGuard = owner.appGuard;
				AppInfoRecord appInfoRecord = this.request;
				// Types 1 and 2 check that they run on the scheduler's worker thread and load
				// state before touching the record, and checkNotEmpty throws on a null or empty
				// package name.
				appGuard.getScheduler().checkOnWorkerThread();
				appGuard.loadState();
				com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfoRecord.packageName);
				appGuard.storeRecord(appInfoRecord);
				break;
			case 2:
				
				appGuard = owner.appGuard;
				appGuard.ensureReady();
				appGuard = owner.appGuard;
				appInfoRecord = this.request;
				appGuard.getScheduler().checkOnWorkerThread();
				appGuard.loadState();
				com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfoRecord.packageName);
				// The new consent is parsed from the record's firebaseAppId string, while
				// consentSettings2 is the consent already stored for the package, read before it
				// is overwritten.
				ConsentSettings consentSettings =
						ConsentSettings.fromPolicyString(appInfoRecord.firebaseAppId);
				ConsentSettings consentSettings2 = appGuard.getConsentSettings(appInfoRecord.packageName);
				appGuard.getLogger().verbose.log("Setting consent, package, consent", appInfoRecord.packageName, consentSettings);
				appGuard.storeConsent(appInfoRecord.packageName, consentSettings);
				// The record is processed again only when isLessEqualTo holds for the new settings
				// against the previously stored ones.
				if (consentSettings.isLessEqualTo(consentSettings2)) {
					appGuard.processRecord(appInfoRecord);
				}
				break;
			default:
				
				owner.appGuard.ensureReady();
				this.owner.appGuard.resetRecord(this.request);
				
		}
		
	}

	
}
